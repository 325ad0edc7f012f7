// Views of fragment_tab_mine read by TabMineFragment, looked up in the fragment's view by id.
package kotlinx.android.synthetic.main.fragment_tab_mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.selmebex.dingbaoxin.R

/**
 * requireView throws IllegalStateException when the fragment has no view, before onCreateView
 * returns or after onDestroyView, so these getters work only while the view exists, and each call
 * looks the view up again.
 */
val Fragment.app_bar: AppBarLayout get() = requireView().findViewById(R.id.app_bar)
val Fragment.iv_header: ImageView get() = requireView().findViewById(R.id.iv_header)
val Fragment.tv_mine_tab_nickname: TextView get() = requireView().findViewById(R.id.tv_mine_tab_nickname)
val Fragment.tv_mine_tab_company_name: TextView get() = requireView().findViewById(R.id.tv_mine_tab_company_name)
val Fragment.rc_mine_list: RecyclerView get() = requireView().findViewById(R.id.rc_mine_list)
/**
 * These four are typed only as View, so widget-specific calls need a cast.
 */
val Fragment.toolbar_close: View get() = requireView().findViewById(R.id.toolbar_close)
val Fragment.title_bar: View get() = requireView().findViewById(R.id.title_bar)
val Fragment.ll_company: View get() = requireView().findViewById(R.id.ll_company)
val Fragment.ll_mine_header_userinfo: View get() = requireView().findViewById(R.id.ll_mine_header_userinfo)
