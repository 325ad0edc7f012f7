/*
 * Serializable request with group, event and operator ids; if userId and nickName are not passed,
 * they are read from YmyUserManager.getUser() at construction.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import com.selmebex.core.user.YmyUserManager

import java.io.Serializable

class AddAlarmGroupReq(
    val groupId:String = "",
    val eventId:String = "",
    val op_userid:String = "",
    val userId:String =  YmyUserManager.getUser().userId,
    val nickName: String = YmyUserManager.getUser().realName,
) :Serializable
