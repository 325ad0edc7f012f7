/*
 * Registers five manager classes in Koin, each created once on first lookup and reused afterwards.
 * Every get() is filled by type from definitions elsewhere in the graph; AlarmToImManager takes
 * two of them.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.manager.AlarmToImManager
import com.selmebex.dingbaoxin.manager.EventToImManager
import com.selmebex.dingbaoxin.manager.FunctionManager
import com.selmebex.dingbaoxin.manager.WorkOrderToImManager
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import org.koin.dsl.module

/**
 * The event-to-IM managers: MainActivity and the event dialogs share one instance each.
 */
val managerModule = module {
    single { AlarmToImManager(get(), get()) }
    single { WorkOrderToImManager(get()) }
    single { EventToImManager(get()) }
    single { YAYLToImManager(get()) }
    single { FunctionManager(get()) }
}
