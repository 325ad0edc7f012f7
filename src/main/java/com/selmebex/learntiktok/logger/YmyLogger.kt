/*
 * Sends messages to the Logger library at five priority levels, all under one fixed tag; only the
 * error level forwards a throwable, the others pass null.
 */
package com.selmebex.learntiktok.logger

import com.orhanobut.logger.Logger

object YmyLogger {
    /**
     * Every level below logs under this one tag.
     */
    const val TAG = "Learn"

    fun e(message: String?, throwable: Throwable?) {
        Logger.log(Logger.ERROR, TAG, message, throwable)
    }

    fun w(message: String?) {
        Logger.log(Logger.WARN, TAG, message, null)
    }

    fun i(message: String?) {
        Logger.log(Logger.INFO, TAG, message, null)
    }

    fun d(message: String?) {
        Logger.log(Logger.DEBUG, TAG, message, null)
    }


    fun v(message: String?) {
        Logger.log(Logger.VERBOSE, TAG, message, null)
    }

}
