package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.repository.EventRepository
import com.selmebex.dingbaoxin.net.repository.FunctionRepository
import com.selmebex.dingbaoxin.net.repository.IMNoticeRepository
import com.selmebex.dingbaoxin.net.repository.IMRepository
import com.selmebex.dingbaoxin.net.repository.LocationRepository
import com.selmebex.dingbaoxin.net.repository.UpgradeRepository
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.net.repository.WorkOrderRepository
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import com.selmebex.dingbaoxin.net.repositoryv2.YJYAV2ListRepository
import org.koin.dsl.module

/**
 * The Retrofit clients and repositories, one single each from their *Definition files. Same set as
 * RepositoryModuleDefinition, which waits for ContactsRepository; once that compiles, it replaces this module.
 */
val netModule = module {
    single(definition = AlarmServiceDefinition)
    single(definition = UserServiceClientDefinition)
    single(definition = WorkOrderServiceDefinition)
    single(definition = ContactsServiceDefinition)
    single(definition = EventServiceDefinition)
    single(definition = IMServiceDefinition)
    single(definition = YAYLServiceDefinition)
    single(definition = LocationServiceDefinition)
    single(definition = FunctionServiceDefinition)
    single(definition = AlarmV2ServiceDefinition)
    single(definition = YJYAV2ServiceDefinition)
    single(definition = QuickApiServiceDefinition)
    single<UserRepository> { UserRepositoryDefinition(this, it) }
    single<AlarmHandleRepository> { AlarmHandleRepositoryDefinition(this, it) }
    single<WorkOrderRepository> { WorkOrderRepositoryDefinition(this, it) }
    single<LocationRepository> { LocationRepositoryDefinition(this, it) }
    single<EventRepository> { EventRepositoryDefinition(this, it) }
    single<IMNoticeRepository> { IMNoticeRepositoryDefinition(this, it) }
    single<YAYLRepository> { YAYLRepositoryDefinition(this, it) }
    single<IMRepository> { IMRepositoryDefinition(this, it) }
    single<FunctionRepository> { FunctionRepositoryDefinition(this, it) }
    single<AlarmV2ListRepository> { AlarmV2ListRepositoryDefinition(this, it) }
    single<YJYAV2ListRepository> { YJYAV2ListRepositoryDefinition(this, it) }
    single<UpgradeRepository> { UpgradeRepositoryDefinition(this, it) }
    single(definition = TrainRepositoryDefinition)
}
