/*
 * Obtains a Retrofit from ClientModule.provideRequestService, which receives a ClientModule
 * resolved from a separate provider rather than the module held in the field.
 */
package com.zh.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClientModule_ProvideRequestServiceFactory implements Factory<Retrofit> {
  private final ClientModule module;

  private final Provider<ClientModule> clientModuleProvider;

  public ClientModule_ProvideRequestServiceFactory(
      ClientModule module, Provider<ClientModule> clientModuleProvider) {
    this.module = module;
    this.clientModuleProvider = clientModuleProvider;
  }

  @Override
  public Retrofit get() {
    // The provided ClientModule is resolved anew on every call; a null Retrofit from the module
    // makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRequestService(clientModuleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ClientModule module, Provider<ClientModule> clientModuleProvider) {
    return new ClientModule_ProvideRequestServiceFactory(module, clientModuleProvider);
  }
}
