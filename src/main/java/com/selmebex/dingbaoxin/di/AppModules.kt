package com.selmebex.dingbaoxin.di

import org.koin.core.module.Module

/**
 * Every Koin module the Application starts with (DBXApplication.onCreate). An area's module joins this list, one
 * line each, once its classes are in the build.
 */
val appModules: List<Module> = listOf(
    netModule,
)
