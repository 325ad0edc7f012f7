/*
 * Asks the server for the latest app version on the IO dispatcher and reports the result back on
 * the main thread as a one-off UI event. checkAppVersion reads the first entry of the returned
 * JSON array. If that entry's verCode is above 63, it stores the entry in the shared companion
 * field, opens AppUpgradeActivity from the current activity and emits hasNewVersion true.
 * Otherwise, or on error, it emits false. The "up to date" toast and the error toast appear only
 * when needNotice is set.
 */
package com.selmebex.dingbaoxin.upgrade

import androidx.lifecycle.viewModelScope

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.repository.UpgradeRepository
import com.selmebex.dingbaoxin.net.response.AppUpgrade
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 更新检查类
 * @property repository UpgradeRepository
 * @property _uiState OneOffLiveData<UpgradeUiState>
 * @property uiState OneOffLiveData<UpgradeUiState>
 * @property newVersionInfo AppUpgrade?
 */
class UpgradeHelper(val repository: UpgradeRepository) : BaseViewModel() {

	companion object {
		/**
		 * Because this lives in the companion object, it outlives any one view model and every
		 * instance shares it; the code here sets it but never clears it.
		 */
		var newVersionInfo: AppUpgrade? = null
	}

	private val _uiState = OneOffLiveData<UpgradeUiState>()
	val uiState get() = _uiState

	/**
	 * 检查更新
	 * @param needNotice Boolean
	 */
	fun checkAppVersion(needNotice: Boolean = false) {

		viewModelScope.launch(Dispatchers.Main) {
			// The request runs on IO and is awaited, so everything after it, including starting an
			// activity and showing toasts, runs on Main.
			val rst = async(Dispatchers.IO) {
				repository
						.checkAppUpgrade()
			}.await()

			when (rst) {
				is HttpResult.Success -> {
					val data = rst.data as JsonArray
					// Only the first element of the parsed list is used.
					val upgradeInfo = GsonUtils.mGson.fromJson<List<AppUpgrade>>(data, object : TypeToken<List<AppUpgrade>>() {}.type)[0]
					// 服务器版本更大，更新app
					if (upgradeInfo.verCode> 63) {
						newVersionInfo = upgradeInfo
						// When no activity is current, the upgrade screen is not opened, but true
						// is still emitted.
						KtxManager.currentActivity?.let {
							AppUpgradeActivity.invoke(it)
						}
						emitUiState(true)
					} else {
						if (needNotice) {
							ToastUtils.showImageToast(appContext, "您已经是最新版本", true)
						}
						emitUiState()
					}

				}
				is HttpResult.Error -> {
					// A DBXHttpError supplies its own message field; any other exception falls
					// back to its message, or to an empty string when that is empty.
					val errorMsg = if (rst.exception is DBXHttpError) {
						(rst.exception as DBXHttpError).mErrorMessage
					} else {
						if (StringUtils.isNotEmpty(rst.exception.message)) {
							rst.exception.message
						} else {
							""
						}

					}
					if (needNotice) {
						ToastUtils.showImageToast(appContext, errorMsg, true)
					}
					// An error ends with hasNewVersion false, the same as being up to date, so
					// observers cannot tell the two apart from the state alone.
					emitUiState()
				}
			}
		}
	}

	private fun emitUiState(hasNewVersion: Boolean = false) {
		val uiModel = UpgradeUiState(hasNewVersion)
		// Every branch of checkAppVersion ends in exactly one call here, so each check produces
		// exactly one event.
		_uiState.value = OneTimeEvent(uiModel)
	}


	data class UpgradeUiState(
			val hasNewVersion: Boolean,
	)

}
