/*
 * Checks membership after widening to Long, because a boxed Int never equals a boxed Long; 5 is
 * looked up as 5L.
 */
package com.selmebex.core.user

/**
 * 用户在当前企业下的功能权限
 */
object DBXPermission {

    fun checkHasDBXPermission(permission: Int): Boolean =
        YmyUserManager.user.permissions.contains(permission.toLong())
}
