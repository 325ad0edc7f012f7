package com.selmebex.dingbaoxin.di

import com.selmebex.core.upload.UploadViewModel
import com.selmebex.dingbaoxin.event.history.viewmodel.HistoryDetailViewModel
import com.selmebex.dingbaoxin.eventv2.alarm.viewmodel.AlarmV2ViewModel
import com.selmebex.dingbaoxin.eventv2.yjya.viewmodel.YJYAV2ViewModel
import com.selmebex.dingbaoxin.imagepicker.viewmodel.PickerViewModel
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import com.selmebex.dingbaoxin.ui.fragments.mine.TrainViewModel
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.setting.viewmodel.SettingCompanyViewModel
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * @description Koin ViewModelModule，放置所有ViewModel的依赖
 */
internal val viewModelModule = module {
    /** [LoginViewModel] */
    viewModel { LoginViewModel() }
    /** [LoginBindingPhoneViewModel] */
    viewModel { LoginBindingPhoneViewModel() }
    /** [LoginFindPasswordViewModel] */
    viewModel { LoginFindPasswordViewModel() }
    /** [PickerViewModel] */
    viewModel { PickerViewModel() }
    /** [UploadViewModel] */
    viewModel { UploadViewModel(androidApplication()) }
    /** [UserModifyViewModel] */
    viewModel { UserModifyViewModel() }
    /** [ContactsViewModel] */
    viewModel { ContactsViewModel() }
    /** [SettingCompanyViewModel] */
    viewModel { SettingCompanyViewModel() }
    /** [HistoryDetailViewModel] */
    viewModel { HistoryDetailViewModel(androidApplication()) }
    /** [AlarmV2ViewModel] */
    viewModel { AlarmV2ViewModel(androidApplication()) }
    /** [YJYAV2ViewModel] */
    viewModel { YJYAV2ViewModel(androidApplication()) }
    /** [UpgradeHelper] */
    viewModel { UpgradeHelper(androidApplication()) }
    /** [TrainViewModel] */
    viewModel { TrainViewModel() }
}
