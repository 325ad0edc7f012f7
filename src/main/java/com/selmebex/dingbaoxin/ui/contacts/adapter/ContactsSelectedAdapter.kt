/*
 * Draws the strip of chosen people as circular avatars, loading each item's avatarUrl through
 * ImageLoader with the default header icon as placeholder.
 */
package com.selmebex.dingbaoxin.ui.contacts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.glide.ImageLoader
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import de.hdodenhof.circleimageview.CircleImageView

class ContactsSelectedAdapter(layoutResId: Int = R.layout.item_selected_contact_person) :
    BaseQuickAdapter<ContactsPersonInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ContactsPersonInfo) {
        val ivPhoto = holder.getView<CircleImageView>(R.id.iv_photo)
        // Only the avatar is bound here, so no name or other text from the item reaches this row.
        ImageLoader.loadWithPlaceHolder(item.avatarUrl, ivPhoto, R.drawable.icon_default_header)
    }
}
