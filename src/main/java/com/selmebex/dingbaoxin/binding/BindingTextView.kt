/*
 * Replaces all of the TextView's paint flags with the bound value, clearing any flag not included
 * in it.
 */
package com.selmebex.dingbaoxin.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter

/** app:paintFlags, e.g. a strike-through line. */
@BindingAdapter("paintFlags")
fun setPaintFlags(textView: TextView, flags: Int) {
    textView.paintFlags = flags
}
