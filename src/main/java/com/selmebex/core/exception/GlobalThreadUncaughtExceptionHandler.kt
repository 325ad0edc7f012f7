/*
 * Installs a process-wide handler that logs each uncaught exception with its thread name, then
 * hands it to whatever default handler was set before.
 */
package com.selmebex.core.exception

import com.orhanobut.logger.Logger

/**
 * 全局未捕获异常处理：先记录日志，再交给原来的默认处理器。
 */
class GlobalThreadUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so calling setUp twice chains two handlers and logs each exception
     * twice.
     */
    private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    companion object {
        fun setUp() {
            Thread.setDefaultUncaughtExceptionHandler(GlobalThreadUncaughtExceptionHandler())
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger.e(e, "Uncaugth exception in thread: ${t.name}")
        defaultUncaughtExceptionHandler?.uncaughtException(t, e)
    }

}
