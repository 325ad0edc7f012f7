/*
 * Each method builds a request object from its arguments, calls UserServiceClient, and wraps the
 * reply in executeResponse inside safeApiCall. A thrown exception and a server code other than
 * success therefore both end as HttpResult.Error. Passwords for a reset or a change go through
 * encryptPassword before sending.
 */
package com.selmebex.dingbaoxin.net.repository

import com.google.gson.JsonArray
import com.selmebex.core.HttpResult
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.net.ok3.BaseRepository
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.GetVarCodeResponse
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginAccountResponseV2
import com.selmebex.dingbaoxin.net.ok3.reponse.LoginUserResponseV2
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.ok3.request.GetUserCompanyReq
import com.selmebex.dingbaoxin.net.ok3.request.GetVerificationCodeReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyForgetPassWordReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyMobileReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyPasswordReq
import com.selmebex.dingbaoxin.net.ok3.request.ModifyUserInfoReq
import com.selmebex.dingbaoxin.net.ok3.request.WeChatBindingPhoneReq

/**
 * 用户相关请求。A new password goes out the way the password login sends it
 * (md5 of "dingbaox" + password, see LoginByUserNameJob), so the next login with it works.
 */
class UserRepository(val service: UserServiceClient) : BaseRepository() {

    /**
     * Sends the prebuilt params as given; any hashing of a password inside them is done by the
     * caller.
     */
    suspend fun login(params: AppUserReqParams): HttpResult<LoginAccountResponseV2> =
        safeApiCall { executeResponse(service.login(params)) }

    /**
     * Only the phone number goes into GetVerificationCodeReq.
     */
    suspend fun getSendVerificationCode(phone: String): HttpResult<GetVarCodeResponse> =
        safeApiCall { executeResponse(service.sendVerificationCode(GetVerificationCodeReq(phone))) }

    /**
     * The company id goes into the URL path, not a body.
     */
    suspend fun switchUserCompany(companyId: Int): HttpResult<LoginUserResponseV2> =
        safeApiCall { executeResponse(service.switchUserCompany(companyId)) }

    suspend fun refreshUserInfo(): HttpResult<LoginUserResponseV2> =
        safeApiCall { executeResponse(service.getUserInfo()) }

    /**
     * Arguments are passed by position to WeChatBindingPhoneReq, so token and code must stay in
     * this order.
     */
    suspend fun webChatBindingPhone(unionId: String, token: String, code: String, phone: String): HttpResult<LoginAccountResponseV2> =
        safeApiCall { executeResponse(service.webChatBindingPhone(WeChatBindingPhoneReq(unionId, token, code, phone))) }

    /**
     * Uses the same ModifyMobileReq as modifyMobile, with phone, code and token in the same
     * positions.
     */
    suspend fun checkVarCode(phone: String, code: String, token: String): HttpResult<Boolean> =
        safeApiCall { executeResponse(service.checkVarCode(ModifyMobileReq(phone, code, token))) }

    /**
     * Only the new password is hashed; mobile, code and token are sent as given.
     */
    suspend fun modifyForgetPassWord(mobile: String, password: String, code: String, token: String): HttpResult<EmptyResponse> =
        safeApiCall { executeResponse(service.modifyForgetPassWord(ModifyForgetPassWordReq(mobile, encryptPassword(password), code, token))) }

    /**
     * The callers take every company (page 1, no size limit); the server pages by the request.
     */
    suspend fun getCompanyList(pageIndex: Int = 1, pageSize: Int = Int.MAX_VALUE): HttpResult<JsonArray> =
        safeApiCall { executeResponse(service.getCompanyList(GetUserCompanyReq(pageIndex, pageSize))) }

    /**
     * Both the old and the new password pass through encryptPassword, so they are sent hashed the
     * same way.
     */
    suspend fun modifyPassword(oldPassword: String, password: String): HttpResult<EmptyResponse> =
        safeApiCall { executeResponse(service.modifyPassword(ModifyPasswordReq(encryptPassword(oldPassword), encryptPassword(password)))) }

    /**
     * Same request shape as checkVarCode; here the server applies the new number instead of only
     * checking the code.
     */
    suspend fun modifyMobile(mobile: String, code: String, token: String): HttpResult<EmptyResponse> =
        safeApiCall { executeResponse(service.modifyMobile(ModifyMobileReq(mobile, code, token))) }

    /**
     * Both fields default to empty, so a caller that changes only the nickname still sends
     * avatarUrl as an empty string.
     */
    suspend fun modifyUserInfo(nickname: String = "", avatarUrl: String = ""): HttpResult<EmptyResponse> =
        safeApiCall { executeResponse(service.modifyUserInfo(ModifyUserInfoReq(nickname, avatarUrl))) }

    /**
     * Prefixes the fixed text, then hashes to 32 lowercase hex characters: "abc" is hashed as
     * "dingbaoxabc".
     */
    private fun encryptPassword(password: String) = MD5Utils.md5Encrypt32Lower("dingbaox$password")
}
