/*
 * Supplies a FileUploadModule by calling provideFileUpload on the held module with a ClientModule
 * resolved from the provider, so the result depends on both objects.
 */
package com.zh.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileUploadModule_ProvideFileUploadFactory
    implements Factory<FileUploadModule> {
  private final FileUploadModule module;

  private final Provider<ClientModule> clientModuleProvider;

  public FileUploadModule_ProvideFileUploadFactory(
      FileUploadModule module, Provider<ClientModule> clientModuleProvider) {
    this.module = module;
    this.clientModuleProvider = clientModuleProvider;
  }

  @Override
  public FileUploadModule get() {
    // Each get() resolves the ClientModule again and calls provideFileUpload again; a null return
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFileUpload(clientModuleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileUploadModule> create(
      FileUploadModule module, Provider<ClientModule> clientModuleProvider) {
    return new FileUploadModule_ProvideFileUploadFactory(module, clientModuleProvider);
  }
}
