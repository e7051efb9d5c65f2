/*
 * Registers with Hilt's singleton component a provider that builds the AppService interface
 * through ServiceCreator, so one instance is shared by every injection point.
 */
package com.rallabex.lib_network.di

import com.rallabex.lib_network.ServiceCreator
import com.rallabex.lib_network.api.AppService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * @Describe: 网络子模块Module
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkServiceModule {
    @Provides
    @Singleton
    fun createAppService(): AppService {
        return ServiceCreator.create(AppService::class.java)
    }
}
