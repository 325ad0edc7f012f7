/*
 * Flips the login activity's password field between masked and visible text on each click,
 * swapping the toggle icon to match and keeping the cursor at the end.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.selmebex.dingbaoxin.R

// 密码切换显示/隐藏监听器（使用 AOP 防快速重复点击）
internal class PasswordToggleClickListener(private val activity: LoginActivity) : View.OnClickListener {
    /**
     * Masked means the input type is exactly TEXT with the PASSWORD variation; any other value,
     * extra flags included, falls to the else branch and is masked.
     */
    override fun onClick(view: View) {
        // 切换密码可见性
        if (activity.findViewById<EditText>(R.id.ed_password).inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            // 改成密码可见
            activity.findViewById<ImageView>(R.id.toggle_password_visible).setImageResource(R.drawable.icon_password_visible)
            activity.findViewById<EditText>(R.id.ed_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // The cursor goes after the last character, e.g. index 6 for six characters.
            activity.findViewById<EditText>(R.id.ed_password).setSelection(activity.findViewById<EditText>(R.id.ed_password).text.length)
        } else {
            // 改回密码不可见
            activity.findViewById<ImageView>(R.id.toggle_password_visible).setImageResource(R.drawable.icon_password_invisible)
            activity.findViewById<EditText>(R.id.ed_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            activity.findViewById<EditText>(R.id.ed_password).setSelection(activity.findViewById<EditText>(R.id.ed_password).text.length)
        }
    }
}
