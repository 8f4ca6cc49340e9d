/*
 * Produces a Retrofit instance by handing a Retrofit.Builder, an OkHttpClient and a base HttpUrl,
 * each taken from its own provider, to ClientModule.configureRetrofit. Nothing is stored between
 * calls, so every get() resolves the three inputs again and calls configureRetrofit once more.
 */
package com.zh.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ClientModule_ConfigureRetrofitFactory implements Factory<Retrofit> {
  private final ClientModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  public ClientModule_ConfigureRetrofitFactory(
      ClientModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Inputs are resolved in the order builder, client, URL before the module call; if
    // configureRetrofit returns null, checkNotNull throws a NullPointerException with the message
    // below instead of passing null on.
    return Preconditions.checkNotNull(
        module.configureRetrofit(
            builderProvider.get(), clientProvider.get(), httpUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ClientModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    return new ClientModule_ConfigureRetrofitFactory(
        module, builderProvider, clientProvider, httpUrlProvider);
  }
}
