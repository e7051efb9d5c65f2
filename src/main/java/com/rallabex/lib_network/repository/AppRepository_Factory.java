package com.rallabex.lib_network.repository;

import com.rallabex.lib_network.api.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<AppService> appServiceProvider;

  public AppRepository_Factory(Provider<AppService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public AppRepository get() {
    return newInstance(appServiceProvider.get());
  }

  public static AppRepository_Factory create(Provider<AppService> appServiceProvider) {
    return new AppRepository_Factory(appServiceProvider);
  }

  public static AppRepository newInstance(AppService appService) {
    return new AppRepository(appService);
  }
}
