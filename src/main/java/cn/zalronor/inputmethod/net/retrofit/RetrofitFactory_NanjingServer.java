/*
 * Same lazy singleton and create path as RetrofitFactory_Buss, differing only in the base URL.
 */
package cn.zalronor.inputmethod.net.retrofit;

import cn.zalronor.inputmethod.config.MyServiceConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit client of the watermark template server (MyServiceConfig.NanJing_BASE_URL, read on
 * the first create).
 */
public class RetrofitFactory_NanjingServer {
    private static RetrofitFactory_NanjingServer instance;
    /**
     * Its own OkHttpClient with the same timeouts and logging, so it shares no connection pool
     * with the business factory.
     */
    private final OkHttpClient client = RetrofitFactory_Buss.client();
    private Retrofit retrofit;

    public static synchronized RetrofitFactory_NanjingServer getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory_NanjingServer();
        }
        return instance;
    }

    public synchronized <T> T create(Class<T> service) {
        // Reuses the business factory's builder, so the converter and call adapter match.
        retrofit = RetrofitFactory_Buss.retrofit(retrofit, MyServiceConfig.NanJing_BASE_URL, client);
        return retrofit.create(service);
    }
}
