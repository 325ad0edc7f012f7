package com.selmebex.dingbaoxin.di

import com.selmebex.dingbaoxin.event.history.viewmodel.HistoryDetailViewModel
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.repository.EventRepository
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 历史详情 ViewModel 工厂。
 */
val HistoryDetailViewModelDefinition: (Scope, DefinitionParameters) -> HistoryDetailViewModel =
    { scope, _ ->
        HistoryDetailViewModel(
            scope.get<AlarmHandleRepository>(),
            scope.get<YAYLRepository>(),
            scope.get<EventRepository>()
        )
    }
