/*
 * Shows the signed-in user's avatar, nickname, phone and company, and lets the user change the
 * nickname or the avatar. A nickname save goes straight to modifyUserInfo. An avatar change takes
 * longer: the picker returns through onActivityResult, the image is uploaded, and then
 * modifyUserInfo is called with the returned address. mAvatarUrl is shared by the upload callback
 * and the netUiLiveData observer. It is set after a successful upload, and the observer either
 * displays and clears it on success or just clears it on error.
 */
package com.selmebex.dingbaoxin.ui.setting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lcw.library.imagepicker.ImagePicker
import com.selmebex.core.base.BaseActivity
import com.selmebex.core.glide.ImageLoader
import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.imagepicker.loader.GlideLoader
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 个人信息：头像、昵称、手机号、企业；头像和昵称可修改
 */
class MineActivity : BaseActivity() {

    private val mViewModel: UserModifyViewModel by viewModel()
    private val mUploadViewModel: UploadViewModel by inject()

    // 已上传、正在提交的头像地址，提交成功后显示
    private var mAvatarUrl = ""

    override fun getLayoutResId(): Int = R.layout.activity_mine

    override fun initData() {
        // Fields are filled once from the stored user. Later successful saves only refresh the
        // avatar, while the nickname box keeps what the user typed.
        val user = YmyUserManager.getUser()
        ImageLoader.loadWithPlaceHolder(user.avatarUrl, findViewById(R.id.iv_avatar), R.drawable.icon_default_header)
        findViewById<EditText>(R.id.ed_nickname).setText(user.nickname)
        findViewById<TextView>(R.id.tv_phone).text = "手机号  ${user.phone}"
        findViewById<TextView>(R.id.tv_company).text = "企业  ${user.companyName}"
        // One observer handles results for both nickname and avatar requests. A non-empty
        // mAvatarUrl is the only thing that marks a result as an avatar change.
        mViewModel.netUiLiveData.observe(this) { state ->
            state.isSuccess?.let {
                toast(it)
                // A nickname-only save skips this block because nothing was uploaded. Clearing
                // afterwards stops a later nickname save from reloading the same avatar.
                if (mAvatarUrl.isNotEmpty()) {
                    ImageLoader.loadWithPlaceHolder(mAvatarUrl, findViewById(R.id.iv_avatar), R.drawable.icon_default_header)
                    mAvatarUrl = ""
                }
            }
            state.isError?.let {
                // Dropping the pending address on failure keeps the old avatar on screen and stops
                // the next success from showing the rejected one.
                mAvatarUrl = ""
                toast(it, false)
            }
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_titlebar_title).text = "个人信息"
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.ll_avatar).setOnClickListener {
            // The picker is limited to one still image, with the camera allowed, so the result
            // list holds at most one path.
            ImagePicker.getInstance()
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setMaxCount(1)
                .setSingleType(true)
                .setImageLoader(GlideLoader())
                .start(this, REQUEST_SELECT_AVATAR_CODE)
        }
        findViewById<View>(R.id.btn_save).setOnClickListener {
            val nickname = findViewById<EditText>(R.id.ed_nickname).text.toString().trim()
            // Input is trimmed first, so whitespace-only text counts as empty and no request is
            // sent.
            if (nickname.isEmpty()) {
                toast("您还没有输入昵称", false)
            } else {
                mViewModel.modifyUserInfo(nickname = nickname)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and a cancelled picker are ignored.
        if (requestCode != REQUEST_SELECT_AVATAR_CODE || resultCode != Activity.RESULT_OK) return
        // Missing data or an empty selection ends here without uploading.
        val path = data?.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES)?.firstOrNull() ?: return
        // 先上传图片，再用返回的地址修改头像
        mUploadViewModel.uploadFile(arrayListOf(path), UploadUtils.getUploadFilePath("user/", "avatar"),
            object : UploadViewModel.CallBack {
                override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                    // An empty result list returns before mAvatarUrl is set, so no modify request
                    // is made. A one-item list sets mAvatarUrl to that address and sends it as
                    // avatarUrl.
                    mAvatarUrl = resultList.firstOrNull() ?: return
                    mViewModel.modifyUserInfo(avatarUrl = mAvatarUrl)
                }

                // Upload failure only shows a toast. mAvatarUrl was never set, so there is nothing
                // to clear.
                override fun onError(errorMsg: String) {
                    toast(errorMsg, false)
                }

                override fun showLoading(show: Boolean) {
                }
            })
    }

    companion object {
        /**
         * Compared in onActivityResult to pick out the picker's result.
         */
        private const val REQUEST_SELECT_AVATAR_CODE = 0x101

        /**
         * Lets callers open the screen by writing MineActivity(context).
         */
        operator fun invoke(context: Context) {
            val intent = Intent(context, MineActivity::class.java)
            context.startActivity(intent)
        }
    }
}
