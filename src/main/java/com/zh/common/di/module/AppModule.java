/*
 * Dagger module whose provider returns the ClientModule.getInstance() singleton, so injected code
 * and direct callers share one Retrofit.
 */
package com.zh.common.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide objects: the network client.
 */
@Module
public class AppModule {

    @Singleton
    @Provides
    public ClientModule provideClientModule() {
        return ClientModule.getInstance();
    }
}
