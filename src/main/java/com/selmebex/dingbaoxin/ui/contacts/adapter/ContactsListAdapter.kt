/*
 * Shows a mixed contacts list in which each ContactsInfo's type picks the row provider that draws
 * it: 1 draws a person row, 2 a department row and 3 a tag row. All three providers share the one
 * view model, and the adapter's type is passed only to the person row.
 */
package com.selmebex.dingbaoxin.ui.contacts.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.selmebex.dingbaoxin.ui.contacts.adapter.provider.DepartmentItemProvider
import com.selmebex.dingbaoxin.ui.contacts.adapter.provider.PersonItemProvider
import com.selmebex.dingbaoxin.ui.contacts.adapter.provider.TAGItemProvider
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel

class ContactsListAdapter(val viewModel: ContactsViewModel, val type: Int = view_type_normal) :
    BaseProviderMultiAdapter<ContactsInfo>() {

    init {
        addItemProvider(PersonItemProvider(viewModel,type))
        addItemProvider(DepartmentItemProvider(viewModel))
        addItemProvider(TAGItemProvider(viewModel))
    }

    override fun getItemType(data: List<ContactsInfo>, position: Int): Int {
        return data[position].type
    }

    companion object {
        const val view_type_search = 1

        const val view_type_normal = 2
    }
}
