package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * @Description:    修改用户信息
 */
class ModifyUserInfoReq(
    var nickname: String = "",//  	string	非必选	昵称
    var avatarUrl: String = "",//  	string	非必选	头像url
) : Serializable
