package com.selmebex.dingbaoxin.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every Koin module the Application starts with (DBXApplication.onCreate); the learning module's own is loaded by
 * LearnInit.init.
 */
val appModules: List<Module> = listOf(
    module(moduleDeclaration = RepositoryModuleDefinition),
    viewModelModule,
    scopeViewModelModule,
    managerModule,
)
