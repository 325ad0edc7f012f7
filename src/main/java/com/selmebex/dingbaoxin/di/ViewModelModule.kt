package com.selmebex.dingbaoxin.di

import com.selmebex.core.upload.UploadViewModel
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmDetailViewModel
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmHandleViewModel
import com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel
import com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel
import com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel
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

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * @description Koin ViewModelModule，放置所有ViewModel的依赖
 */
internal val viewModelModule = module {
    /** [LoginViewModel] */
    viewModel(definition = LoginViewModelDefinition)
    /** [LoginBindingPhoneViewModel] */
    viewModel(definition = LoginBindingPhoneViewModelDefinition)
    /** [LoginFindPasswordViewModel] */
    viewModel(definition = LoginFindPasswordViewModelDefinition)
    /** [PickerViewModel] */
    viewModel(definition = PickerViewModelDefinition)
    /** [UploadViewModel] */
    viewModel(definition = UploadViewModelDefinition)
    /** [UserModifyViewModel] */
    viewModel(definition = UserModifyViewModelDefinition)
    /** [ContactsViewModel] */
    viewModel(definition = ContactsViewModelDefinition)
    /** [SettingCompanyViewModel] */
    viewModel(definition = SettingCompanyViewModelDefinition)
    /** [HistoryDetailViewModel] */
    viewModel(definition = HistoryDetailViewModelDefinition)
    /** [AlarmV2ViewModel] */
    viewModel(definition = AlarmV2ViewModelDefinition)
    /** [YJYAV2ViewModel] */
    viewModel(definition = YJYAV2ViewModelDefinition)
    /** [UpgradeHelper] */
    viewModel(definition = UpgradeHelperDefinition)
    /** [TrainViewModel] */
    viewModel(definition = TrainViewModelDefinition)
    viewModel { AlarmDetailViewModel(get()) }
    viewModel { AlarmHandleViewModel(get()) }
    viewModel { DeviceHistoryViewModel(get()) }
    viewModel { AlarmListViewModel(get()) }
    viewModel { WorkOrderListViewModel(get()) }
}
