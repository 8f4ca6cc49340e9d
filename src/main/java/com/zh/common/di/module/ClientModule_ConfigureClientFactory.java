/*
 * Builds an OkHttpClient by pulling a builder, a cache and an interceptor from their providers and
 * handing them to ClientModule.configureClient. No instance is kept between calls, so each get()
 * asks all three providers again and calls configureClient again. The static create method gives
 * the same object as the constructor, typed as a Factory.
 */
package com.zh.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientModule_ConfigureClientFactory implements Factory<OkHttpClient> {
  private final ClientModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> interceptProvider;

  public ClientModule_ConfigureClientFactory(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.cacheProvider = cacheProvider;
    this.interceptProvider = interceptProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved in the order builder, cache, interceptor; a null result from
    // configureClient makes checkNotNull throw a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.configureClient(
            okHttpClientProvider.get(), cacheProvider.get(), interceptProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> interceptProvider) {
    return new ClientModule_ConfigureClientFactory(
        module, okHttpClientProvider, cacheProvider, interceptProvider);
  }
}
