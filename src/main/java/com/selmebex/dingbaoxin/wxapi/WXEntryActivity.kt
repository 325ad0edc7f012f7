/*
 * Receives SDK callbacks in an activity that sets no layout. onCreate and onNewIntent pass the
 * incoming intent to IWXAPI.handleIntent, which dispatches to onReq or onResp. Both of those
 * finish the activity, as does any intent the SDK does not handle.
 */
package com.selmebex.dingbaoxin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调页面：微信把授权结果（SendAuth.Resp）交给 <包名>.wxapi.WXEntryActivity，
 * 授权成功的 code 通过 WXLiveData 送回登录页面
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var mIWXAPI: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIWXAPI = WXAPIFactory.createWXAPI(this, WXCons.WX_APP_ID, false)
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so getIntent reflects the latest callback.
        setIntent(intent)
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // The error code is stored for every auth response. The code itself is stored and
            // posted on LiveEventBus only when errCode is ERR_OK.
            WXLoginManager.wx_login_status = resp.errCode.toString()
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WXLoginManager.wx_login_Code = resp.code
                LiveEventBus.get(WXLiveData::class.java).post(WXLiveData(resp.code))
            }
        }
        finish()
    }
}
