/*
 * Supplies the ClientModule that AppModule.provideClientModule returns, calling it afresh on each
 * get() and throwing a NullPointerException with the given message if it returns null.
 */
package com.zh.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideClientModuleFactory implements Factory<ClientModule> {
  private final AppModule module;

  public AppModule_ProvideClientModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClientModule get() {
    return Preconditions.checkNotNull(
        module.provideClientModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientModule> create(AppModule module) {
    return new AppModule_ProvideClientModuleFactory(module);
  }
}
