package com.selmebex.dingbaoxin.net.ok3.reponse

import java.io.Serializable

/**
 * 权限菜单响应数据
 */
data class FunctionResponse(
    /** 功能列表 */
    val menus: List<MenuInfo> = arrayListOf(),
) : Serializable
