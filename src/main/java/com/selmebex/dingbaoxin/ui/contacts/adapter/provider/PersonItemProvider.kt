/*
 * Renders a person row of the contacts list and toggles that person's selection when the row is
 * tapped. convert draws the lock mask, the check icon, the avatar, the name and a department line,
 * and the adapter type given at construction decides what that line shows. A tap calls the view
 * model's addPerson or deletePerson, and the check icon is then redrawn from data.selected.
 */
package com.selmebex.dingbaoxin.ui.contacts.adapter.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.glide.ImageLoader
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.adapter.ContactsListAdapter
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel

class PersonItemProvider(val viewModel: ContactsViewModel, val type: Int, override val itemViewType: Int = ContactsListAdapter.view_type_search, override val layoutId: Int = R.layout.item_contacts_person) : BaseItemProvider<ContactsInfo>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The whole row is the click target, not just a button as on department rows.
        addChildClickViewIds(R.id.item_layout)
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: ContactsInfo) {
        if (item is ContactsPersonInfo) {
            helper.getView<View>(R.id.view_mask).visibility = if (item.cantChange) View.VISIBLE else View.GONE

            // Hiding the button in single-select mode only changes the view, because onChildClick
            // still takes taps on the row.
            if (viewModel.isSingleSelected) {
                helper.getView<View>(R.id.iv_contacts_selected_btn)
                    .visibility =
                    View.GONE
            } else {
                helper.getView<View>(R.id.iv_contacts_selected_btn)
                    .visibility =
                    View.VISIBLE
            }

            helper.getView<ImageView>(R.id.iv_contacts_selected)
                .setImageResource(if (item.selected) R.drawable.icon_contacts_selected else R.drawable.shape_contacts_nuselected)

            ImageLoader.loadWithPlaceHolder(item.avatarUrl, helper.getView(R.id.iv_contacts_avatar), R.drawable.icon_default_header)

            helper.getView<TextView>(R.id.iv_contacts_name).text = item.userName

            // With type view_type_normal, every row shows viewModel.getCurrentDataPath(). Any
            // other type, such as view_type_search, shows the item's own departmentPath.
            helper.getView<TextView>(R.id.iv_contacts_department).text = if (type == ContactsListAdapter.view_type_normal) viewModel.getCurrentDataPath() else item.departmentPath
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ContactsInfo,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)

        if (view.id == R.id.item_layout) {

            // Locked people, drawn with the mask, ignore taps.
            if (data.cantChange) {
                return
            }

            if (data is ContactsPersonInfo) {
                // selected is not changed in this provider, so the icon drawn below shows whatever
                // data.selected holds after the view-model call.
                if (data.selected) {
                    viewModel.deletePerson(data)
                } else {
                    viewModel.addPerson(data)
                }
                helper.getView<ImageView>(R.id.iv_contacts_selected)
                    .setImageResource(if (data.selected) R.drawable.icon_contacts_selected else R.drawable.shape_contacts_nuselected)
            }
        }
    }
}
