package com.selmebex.dingbaoxin.binding

import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.BindingAdapter
import com.selmebex.dingbaoxin.R

/**
 * app:afterTextChanged: calls [action] with the text after each edit. Binding it again replaces
 * the earlier action.
 */
@BindingAdapter("afterTextChanged")
fun afterTextChanged(editText: EditText, action: ((String) -> Unit)?) {
    (editText.getTag(R.id.afterTextChanged) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
    val watcher = action?.let { editText.doAfterTextChanged { text -> it(text.toString()) } }
    editText.setTag(R.id.afterTextChanged, watcher)
}
