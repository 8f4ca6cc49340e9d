/*
 * Holds the app's single Retrofit and builds it lazily. setBaseUrl stores the URL and drops any
 * built instance; the first createRequest afterwards calls getRetrofit, which builds an
 * OkHttpClient with timeouts and a logging interceptor, then a Retrofit on that URL. The base URL
 * must be set before the first createRequest, or getRetrofit throws. The @Provides methods reuse
 * the same builder methods, so a Dagger graph gets identically configured objects.
 */
package com.zh.common.di.module;

import com.zh.common.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network client of the whole app: one Retrofit on the base URL (set by BaseApplication),
 * with Gson for the beans and RxJava2 Observables for the calls. Services are made with
 * createRequest(Service.class).
 */
@Module
public class ClientModule {
    private static final String TAG = "okhttp";
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    private static final int READ_WRITE_TIMEOUT_SECONDS = 30;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile ClientModule instance;

    private String baseUrl;
    private Retrofit retrofit;

    public static ClientModule getInstance() {
        if (instance == null) {
            synchronized (ClientModule.class) {
                if (instance == null) {
                    instance = new ClientModule();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the base URL (ending with '/'); services made afterwards use it.
     */
    public synchronized void setBaseUrl(String baseUrl) {
        if (baseUrl != null && !baseUrl.equals(this.baseUrl)) {
            this.baseUrl = baseUrl;
            // Cleared so the next getRetrofit rebuilds on the new URL; services created earlier
            // keep the old instance. Setting the same URL again rebuilds nothing.
            this.retrofit = null;
        }
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The Retrofit service for the interface, e.g. createRequest(INetService.class).
     */
    public <S> S createRequest(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("ClientModule has no base URL; BaseApplication sets it");
            }
            // A null cache leaves the client without an HTTP cache.
            OkHttpClient client = configureClient(new OkHttpClient.Builder(), null, provideInterceptor());
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad base URL
            // fails here on first use rather than in setBaseUrl.
            retrofit = configureRetrofit(new Retrofit.Builder(), client, HttpUrl.get(baseUrl));
        }
        return retrofit;
    }

    @Singleton
    @Provides
    public OkHttpClient configureClient(OkHttpClient.Builder okHttpClient, Cache cache, Interceptor intercept) {
        // Connecting may take 15 s and each read or write 30 s; retryOnConnectionFailure lets
        // OkHttp retry quietly after a failed connection.
        okHttpClient.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        if (cache != null) {
            okHttpClient.cache(cache);
        }
        if (intercept != null) {
            okHttpClient.addInterceptor(intercept);
        }
        return okHttpClient.build();
    }

    @Singleton
    @Provides
    public Retrofit configureRetrofit(Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl) {
        return builder.baseUrl(httpUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    public Retrofit provideRequestService(ClientModule clientModule) {
        return clientModule.getRetrofit();
    }

    /**
     * Logs each call's method, URL without its query (it can hold a password), status and time.
     */
    private Interceptor provideInterceptor() {
        return chain -> {
            Request request = chain.request();
            long start = System.nanoTime();
            Response response = chain.proceed(request);
            // Measured until chain.proceed returns, which is when the headers have arrived;
            // reading the body is not counted.
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            HttpUrl url = request.url();
            LogUtil.d(TAG, request.method() + " " + url.scheme() + "://" + url.host() + ":" + url.port()
                    + url.encodedPath() + " -> " + response.code() + " (" + ms + " ms)");
            return response;
        };
    }
}
