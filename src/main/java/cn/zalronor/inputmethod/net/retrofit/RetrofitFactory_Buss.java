/*
 * getInstance creates one factory lazily, and create builds the Retrofit on first use through the
 * retrofit helper and returns service proxies from it. client and retrofit are package-level
 * statics, so RetrofitFactory_NanjingServer builds its own instances the same way.
 */
package cn.zalronor.inputmethod.net.retrofit;

import cn.zalronor.inputmethod.config.MyServiceConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the business server (MyServiceConfig.BASE_URL, read on the first create).
 */
public class RetrofitFactory_Buss {
    private static RetrofitFactory_Buss instance;
    /**
     * Built once per factory, when the instance is created and before any create.
     */
    private final OkHttpClient client = client();
    private Retrofit retrofit;

    public static synchronized RetrofitFactory_Buss getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory_Buss();
        }
        return instance;
    }

    /**
     * synchronized so two threads cannot each build a Retrofit and overwrite the field.
     */
    public synchronized <T> T create(Class<T> service) {
        retrofit = retrofit(retrofit, MyServiceConfig.BASE_URL, client);
        return retrofit.create(service);
    }

    static OkHttpClient client() {
        // Connect timeout 10 s and read timeout 20 s; every call is logged through
        // InterceptorUtil.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .build();
    }

    /** The given Retrofit once there is one, else a new one on baseUrl (the URLs never change while running). */
    static Retrofit retrofit(Retrofit old, String baseUrl, OkHttpClient client) {
        if (old != null) {
            return old;
        }
        // The Gson converter reads the reply bodies, and the RxJava2 adapter lets service methods
        // return Observable.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
