/*
 * Binds each CompanyInfo row with its nickname or company name, and puts a tick on the row that
 * matches the view model's current company.
 */
package com.selmebex.dingbaoxin.ui.setting.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.user.CompanyInfo
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel

/**
 * 企业列表：显示企业名，当前选中的企业打勾
 */
class CompanyAdapter(private val viewModel: LoginViewModel) :
    BaseQuickAdapter<CompanyInfo, BaseViewHolder>(R.layout.item_company) {

    override fun convert(holder: BaseViewHolder, item: CompanyInfo) {
        // An empty nickname falls back to companyName.
        holder.getView<TextView>(R.id.tv_company_name).text = item.nickname.ifEmpty { item.companyName }
        // Read at bind time, so the tick moves only when rows are rebound after the current
        // company changes.
        holder.getView<ImageView>(R.id.iv_company_selected).isVisible =
            item.companyId == viewModel.userCurrentCompany?.companyId
    }
}
