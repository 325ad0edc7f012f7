/*
 * Renders a department row of the contacts list and lets the user tick or untick the whole
 * department. convert draws the row from the item's cantChange, selected and name fields and from
 * the view model's isSingleSelected mode. onChildClick flips selected on the item and reports the
 * change to the view model through addDepartment or deleteDepartment. After a click the check icon
 * is redrawn in place rather than by rebinding the list.
 */
package com.selmebex.dingbaoxin.ui.contacts.adapter.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.adapter.ContactsListAdapter
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsDepartmentInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel

class DepartmentItemProvider(val viewModel: ContactsViewModel, override val itemViewType: Int = ContactsListAdapter.view_type_normal, override val layoutId: Int = R.layout.item_contacts_department) : BaseItemProvider<ContactsInfo>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registers the selection button as a child click view, so the adapter sends taps on it to
        // onChildClick.
        addChildClickViewIds(R.id.iv_contacts_selected_btn)
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: ContactsInfo) {
        if (item is ContactsDepartmentInfo) {
            // A locked department (cantChange) gets a mask over the row, and onChildClick also
            // refuses to change it.
            helper.getView<View>(R.id.view_mask).visibility = if (item.cantChange) View.VISIBLE else View.GONE

            // In single-select mode departments cannot be picked, so the button is hidden here and
            // clicks are dropped in onChildClick.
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

            helper.getView<TextView>(R.id.iv_contacts_name).text = item.name
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ContactsInfo,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)

        if (viewModel.isSingleSelected) {
            return
        }

        if (view.id == R.id.iv_contacts_selected_btn) {
            if (data.cantChange) {
                return
            }

            if (data is ContactsDepartmentInfo) {
                // This provider flips selected itself before it tells the view model. For example,
                // an unselected department becomes true and is then passed to addDepartment.
                if (data.selected) {
                    data.selected = false
                    viewModel.deleteDepartment(data)
                } else {
                    data.selected = true
                    viewModel.addDepartment(data)
                }
                // Only this holder's icon changes, and other rows keep what they last drew until
                // the adapter rebinds them.
                helper.getView<ImageView>(R.id.iv_contacts_selected)
                    .setImageResource(if (data.selected) R.drawable.icon_contacts_selected else R.drawable.shape_contacts_nuselected)
            }
        }
    }
}
