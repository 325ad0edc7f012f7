package com.selmebex.learntiktok.di

import com.selmebex.learntiktok.net.ok3.LearnRetrofitClient
import com.selmebex.learntiktok.net.ok3.client.LearnBaseServiceClient
import com.selmebex.learntiktok.net.ok3.client.LearnVideoServiceClient
import com.selmebex.learntiktok.net.ok3.repository.LearnVideoRepositoryLearn
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the learn module, loaded by LearnInit.init.
 */
fun getLearnModule(): Module = module {
    single { LearnRetrofitClient.getService(LearnVideoServiceClient::class.java, LearnBaseServiceClient.NODE_BASE_URL) }
    single { LearnVideoRepositoryLearn(get()) }
}
