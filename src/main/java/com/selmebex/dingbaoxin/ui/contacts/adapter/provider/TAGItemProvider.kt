/*
 * Draws a tag row for the contacts list, binding only the tag text and an optional title, and
 * registers no clickable views.
 */
package com.selmebex.dingbaoxin.ui.contacts.adapter.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsTAGInfo
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel

class TAGItemProvider(val viewModel: ContactsViewModel, override val itemViewType: Int = 3, override val layoutId: Int = R.layout.item_contacts_tag) : BaseItemProvider<ContactsInfo>() {
    override fun convert(helper: BaseViewHolder, item: ContactsInfo) {
        if (item is ContactsTAGInfo) {
            // The title shows only on items flagged isFirst, while other tag rows show just the
            // tag name.
            helper.getView<TextView>(R.id.tv_tag_title).visibility =
                if (item.isFirst) View.VISIBLE else View.GONE

            helper.getView<TextView>(R.id.tv_tag_name).text = item.tag
        }
    }
}
