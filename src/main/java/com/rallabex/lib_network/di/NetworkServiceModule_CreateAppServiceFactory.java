package com.rallabex.lib_network.di;

import com.rallabex.lib_network.api.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkServiceModule_CreateAppServiceFactory implements Factory<AppService> {
  private final NetworkServiceModule module;

  public NetworkServiceModule_CreateAppServiceFactory(NetworkServiceModule module) {
    this.module = module;
  }

  @Override
  public AppService get() {
    return createAppService(module);
  }

  public static NetworkServiceModule_CreateAppServiceFactory create(NetworkServiceModule module) {
    return new NetworkServiceModule_CreateAppServiceFactory(module);
  }

  public static AppService createAppService(NetworkServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createAppService());
  }
}
