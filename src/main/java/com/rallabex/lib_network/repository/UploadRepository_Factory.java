package com.rallabex.lib_network.repository;

import com.rallabex.lib_network.api.UploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<UploadService> appServiceProvider;

  public UploadRepository_Factory(Provider<UploadService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public UploadRepository get() {
    return newInstance(appServiceProvider.get());
  }

  public static UploadRepository_Factory create(Provider<UploadService> appServiceProvider) {
    return new UploadRepository_Factory(appServiceProvider);
  }

  public static UploadRepository newInstance(UploadService appService) {
    return new UploadRepository(appService);
  }
}
