/*
 * Removes every space character from an EditText's text as it changes.
 */
package com.selmebex.dingbaoxin.custom

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class FilerEnterSpaceTextWatcher(val editText: EditText) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    if (s.toString().contains(" ")) {
      val text = s.toString().split(" ")
      var str = ""
      for (element in text) {
        str += element
      }
      // setText fires this watcher again, but the new text has no spaces, so the recursion stops
      // after one pass.
      editText.setText(str)
      editText.setSelection(start)
    }
  }

  override fun afterTextChanged(s: Editable?) {}
}
