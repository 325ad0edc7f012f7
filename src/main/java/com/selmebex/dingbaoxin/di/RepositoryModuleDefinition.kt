/*
 * Registers the app's network service clients and repositories as lazy singletons in a Koin Module
 * handed to invoke. Client entries delegate construction to separate definition functions and pass
 * along the resolving scope and the caller's parameters. Repository entries call their
 * constructors directly and fill each argument with get() from the same container. Because no
 * entry is created at startup, a repository may be declared before or after the client it needs;
 * resolution happens only when the type is first requested.
 */
package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.ok3.client.AlarmServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.AlarmV2Client
import com.selmebex.dingbaoxin.net.ok3.client.ContactsServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.EventServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.FunctionClient
import com.selmebex.dingbaoxin.net.ok3.client.IMServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.LocationServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.QuickApiClient
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.WorkOrderServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.YAYLServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.YJYAV2Client
import com.selmebex.dingbaoxin.net.repository.AlarmDetailRepository
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.repository.AlarmListRepository
import com.selmebex.dingbaoxin.net.repository.DeviceHistoryListRepository
import com.selmebex.dingbaoxin.net.repository.EventRepository
import com.selmebex.dingbaoxin.net.repository.FunctionRepository
import com.selmebex.dingbaoxin.net.repository.IMNoticeRepository
import com.selmebex.dingbaoxin.net.repository.IMRepository
import com.selmebex.dingbaoxin.net.repository.LocationRepository
import com.selmebex.dingbaoxin.net.repository.TrainRepository
import com.selmebex.dingbaoxin.net.repository.UpgradeRepository
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.net.repository.WorkOrderRepository
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import com.selmebex.dingbaoxin.net.repositoryv2.YJYAV2ListRepository
import com.selmebex.dingbaoxin.ui.contacts.respository.ContactsRepository

import org.koin.core.module.Module

/**
 * Repository/网络层 Koin 模块定义
 */
internal object RepositoryModuleDefinition : (Module) -> Unit {

    /**
     * Only records definitions and builds no object itself. createdAtStart = false stops Koin from
     * creating these eagerly when the container starts. Each lambda then runs at most once, on the
     * first request for its type, and every later request gets that same instance.
     */
    override fun invoke(module: Module) {
        // AlarmServiceClient
        module.single<AlarmServiceClient>(createdAtStart = false) {
            // Inside the lambda, this is the resolving Scope and it is the DefinitionParameters
            // from the caller's get or inject. Both go to the definition function unchanged, so
            // that function decides what to read from them.
            AlarmServiceDefinition(this, it)
        }

        // UserServiceClient
        module.single<UserServiceClient>(createdAtStart = false) {
            // Same forwarding pattern as the entry above. Parameters passed on later requests are
            // not used, because only the first request runs this lambda.
            UserServiceClientDefinition(this, it)
        }

        // WorkOrderServiceClient
        module.single<WorkOrderServiceClient>(createdAtStart = false) {
            WorkOrderServiceDefinition(this, it)
        }

        // ContactsServiceClient
        module.single<ContactsServiceClient>(createdAtStart = false) {
            ContactsServiceDefinition(this, it)
        }

        // EventServiceClient
        module.single<EventServiceClient>(createdAtStart = false) {
            EventServiceDefinition(this, it)
        }

        // IMServiceClient
        module.single<IMServiceClient>(createdAtStart = false) {
            IMServiceDefinition(this, it)
        }

        // YAYLServiceClient
        module.single<YAYLServiceClient>(createdAtStart = false) {
            YAYLServiceDefinition(this, it)
        }

        // LocationServiceClient
        module.single<LocationServiceClient>(createdAtStart = false) {
            LocationServiceDefinition(this, it)
        }

        // FunctionClient
        module.single<FunctionClient>(createdAtStart = false) {
            FunctionServiceDefinition(this, it)
        }

        // AlarmV2Client
        module.single<AlarmV2Client>(createdAtStart = false) {
            AlarmV2ServiceDefinition(this, it)
        }

        // YJYAV2Client
        module.single<YJYAV2Client>(createdAtStart = false) {
            YJYAV2ServiceDefinition(this, it)
        }

        // QuickApiClient
        module.single<QuickApiClient>(createdAtStart = false) {
            // This entry ends the client definitions. Every entry from here down builds a
            // repository from dependencies that get() resolves, rather than through a separate
            // definition function.
            QuickApiServiceDefinition(this, it)
        }

        // UserRepository
        module.single<UserRepository>(createdAtStart = false) {
            // get() takes its type from the UserRepository constructor parameter. If nothing is
            // registered for that type, in this module or another loaded one, Koin throws on the
            // first request for UserRepository, not when this module loads.
            UserRepository(get())
        }

        // AlarmHandleRepository
        module.single<AlarmHandleRepository>(createdAtStart = false) {
            AlarmHandleRepository(get())
        }

        // WorkOrderRepository
        module.single<WorkOrderRepository>(createdAtStart = false) {
            WorkOrderRepository(get())
        }

        // ContactsRepository
        module.single<ContactsRepository>(createdAtStart = false) {
            ContactsRepository(get())
        }

        // LocationRepository
        module.single<LocationRepository>(createdAtStart = false) {
            LocationRepository(get())
        }

        // EventRepository
        module.single<EventRepository>(createdAtStart = false) {
            EventRepository(get())
        }

        // IMNoticeRepository
        module.single<IMNoticeRepository>(createdAtStart = false) {
            // Two separate get() calls, each typed by its own constructor parameter. Both resolve
            // when IMNoticeRepository is first created, and a missing registration for either one
            // stops that creation.
            IMNoticeRepository(get(), get())
        }

        // YAYLRepository
        module.single<YAYLRepository>(createdAtStart = false) {
            YAYLRepository(get())
        }

        // IMRepository
        module.single<IMRepository>(createdAtStart = false) {
            IMRepository(get())
        }

        // FunctionRepository
        module.single<FunctionRepository>(createdAtStart = false) {
            FunctionRepository(get())
        }

        // AlarmV2ListRepository
        module.single<AlarmV2ListRepository>(createdAtStart = false) {
            // Follows the same one-dependency pattern as the repositories above; its argument type
            // comes only from the AlarmV2ListRepository constructor.
            AlarmV2ListRepository(get())
        }

        // YJYAV2ListRepository
        module.single<YJYAV2ListRepository>(createdAtStart = false) {
            YJYAV2ListRepository(get())
        }

        // UpgradeRepository
        module.single<UpgradeRepository>(createdAtStart = false) {
            UpgradeRepository(get())
        }

        // TrainRepository
        module.single<TrainRepository>(createdAtStart = false) {
            TrainRepository(get())
        }

        // AlarmDetailRepository, DeviceHistoryListRepository, AlarmListRepository
        module.single<AlarmDetailRepository>(createdAtStart = false) { AlarmDetailRepository(get()) }
        // Written as one-liners, but registered the same way as the blocks above: lazy, one shared
        // instance per type, one dependency from get().
        module.single<DeviceHistoryListRepository>(createdAtStart = false) { DeviceHistoryListRepository(get()) }
        module.single<AlarmListRepository>(createdAtStart = false) { AlarmListRepository(get()) }
    }
}
