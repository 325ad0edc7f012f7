package com.selmebex.dingbaoxin.net.ok3.client

import com.google.gson.JsonArray
import com.selmebex.dingbaoxin.net.ok3.BaseResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.GetVarCodeResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginAccountResponseV2
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginUserResponseV2
import com.selmebex.dingbaoxin.net.ok3.request.AddAlarmGroupReq
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.ok3.request.GetUserCompanyReq
import com.selmebex.dingbaoxin.net.ok3.request.GetVerificationCodeReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyForgetPassWordReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyMobileReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyPasswordReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyUserInfoReq
import com.selmebex.dingbaoxin.net.ok3.request.WeChatBindingPhoneReq
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 用户服务端接口。login, switchUserCompany and webChatBindingPhone reply with the session token in
 * the x-access-token header (DBXHeaderInterceptor stores it).
 */
interface UserServiceClient {

    /**
     * 登录：密码 / 验证码 / 微信 / 本机号码
     */
    @POST("/api/user/login")
    suspend fun login(@Body params: AppUserReqParams): BaseResponse<LoginAccountResponseV2>

    /**
     * 发送短信验证码
     */
    @POST("/api/user/sms/send")
    suspend fun sendVerificationCode(@Body params: GetVerificationCodeReq): BaseResponse<GetVarCodeResponse>

    /**
     * 校验短信验证码（不消耗验证码）
     */
    @POST("/api/user/sms/check")
    suspend fun checkVarCode(@Body params: ModifyMobileReq): BaseResponse<Boolean>

    /**
     * 忘记密码
     */
    @POST("/api/user/password/forget")
    suspend fun modifyForgetPassWord(@Body params: ModifyForgetPassWordReq): BaseResponse<EmptyResponse>

    /**
     * 微信账号绑定手机号
     */
    @POST("/api/user/wechat/bindPhone")
    suspend fun webChatBindingPhone(@Body params: WeChatBindingPhoneReq): BaseResponse<LoginAccountResponseV2>

    /**
     * 切换企业
     */
    @POST("/api/user/switchCompany/{companyId}")
    suspend fun switchUserCompany(@Path("companyId") companyId: Int): BaseResponse<LoginUserResponseV2>

    /**
     * 当前企业下的用户信息
     */
    @POST("/api/user/info")
    suspend fun getUserInfo(): BaseResponse<LoginUserResponseV2>

    /**
     * 用户所在企业列表
     */
    @POST("/api/user/companies")
    suspend fun getCompanyList(@Body params: GetUserCompanyReq): BaseResponse<JsonArray>

    /**
     * 修改登录密码
     */
    @POST("/api/user/password/modify")
    suspend fun modifyPassword(@Body params: ModifyPasswordReq): BaseResponse<EmptyResponse>

    /**
     * 修改手机号
     */
    @POST("/api/user/mobile/modify")
    suspend fun modifyMobile(@Body params: ModifyMobileReq): BaseResponse<EmptyResponse>

    /**
     * 修改昵称 / 头像
     */
    @POST("/api/user/info/modify")
    suspend fun modifyUserInfo(@Body params: ModifyUserInfoReq): BaseResponse<EmptyResponse>

    /**
     * 加入告警群聊
     */
    @POST("/api/im/group/join")
    suspend fun addAlarmGroup(@Body params: AddAlarmGroupReq): BaseResponse<EmptyResponse>
}
