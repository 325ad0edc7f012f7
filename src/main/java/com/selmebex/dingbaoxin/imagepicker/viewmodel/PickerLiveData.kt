/*
 * Carries one picker outcome: commit and cancel flags, plus a mutable list of result strings.
 */
package com.selmebex.dingbaoxin.imagepicker.viewmodel

import com.selmebex.core.base.BaseViewModel

class PickerLiveData(
    var commitSelection: Boolean = false,
    var cancel: Boolean = false,
    var resultList: ArrayList<String> = ArrayList()
) : BaseViewModel()
