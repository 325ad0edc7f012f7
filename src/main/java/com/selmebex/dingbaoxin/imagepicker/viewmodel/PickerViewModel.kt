/*
 * Keeps one LiveData that starts with a default PickerLiveData and is replaced whole on commit or
 * cancel. Observers therefore see one new object per outcome, with the matching flag set.
 */
package com.selmebex.dingbaoxin.imagepicker.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selmebex.core.base.BaseViewModel

/**
 * 选择器页面共享的状态（Koin 作用域 PICKER_IMAGE_SCOPE 内一份）：已选的文件，确认或取消
 */
class PickerViewModel : BaseViewModel() {

    val pickerLiveData = MutableLiveData(PickerLiveData())

    fun commitSelection(resultList: List<String>) {
        // ArrayList copies the list, so later changes to the caller's list do not reach observers.
        pickerLiveData.value = PickerLiveData(commitSelection = true, resultList = ArrayList(resultList))
    }

    fun cancel() {
        pickerLiveData.value = PickerLiveData(cancel = true)
    }
}
