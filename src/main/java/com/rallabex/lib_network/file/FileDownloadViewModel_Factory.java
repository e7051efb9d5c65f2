package com.rallabex.lib_network.file;

import com.rallabex.lib_network.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FileDownloadViewModel_Factory implements Factory<FileDownloadViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  public FileDownloadViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public FileDownloadViewModel get() {
    return newInstance(appRepositoryProvider.get());
  }

  public static FileDownloadViewModel_Factory create(
      Provider<AppRepository> appRepositoryProvider) {
    return new FileDownloadViewModel_Factory(appRepositoryProvider);
  }

  public static FileDownloadViewModel newInstance(AppRepository appRepository) {
    return new FileDownloadViewModel(appRepository);
  }
}
