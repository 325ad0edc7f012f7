/*
 * Keeps the Context passed in at construction as a public property.
 */
package com.selmebex.dingbaoxin.ui.presenter

import android.content.Context
import android.view.View

class PhotoVideoPrePresenter(val context: Context) {

    fun showBigPre(arrayList: List<Any>, smallImage: View, position: Int) {
    }

}
