/*
 * Holds one lazily built Retrofit client for the weather REST host and hands out service proxies
 * from it, so every weather call shares the same OkHttp setup. getInstance must be called first,
 * since create works on the instance it returns.
 */
package cn.privitor.watermark.net;

import cn.zalronor.inputmethod.net.retrofit.InterceptorUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory_amap {

    /**
     * The "server.url" system property overrides the default host when set; the value is read
     * once, when the class loads.
     */
    public static final String amap_url = System.getProperty("server.url", "https://restapi.amap.com");
    /**
     * volatile so the double-checked lock in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile RetrofitFactory_amap mRetrofitFactory = null;
    private Retrofit mRetrofit;

    private RetrofitFactory_amap() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写入超时时间
                .addInterceptor(InterceptorUtil.LogInterceptor())//添加拦截器
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(amap_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    //单例模式 保证全局仅有一个  RetrofitFactory 实例
    public static RetrofitFactory_amap getInstance() {
        // The unlocked check skips synchronization once the client exists; the second check inside
        // the lock stops two racing threads from each building one.
        if (mRetrofitFactory == null) {
            synchronized (RetrofitFactory_amap.class) {
                if (mRetrofitFactory == null) {
                    mRetrofitFactory = new RetrofitFactory_amap();
                }
            }
        }
        return mRetrofitFactory;
    }

    public <T> T create(Class<T> service) {
        // 为 接口 创建动态代理对象
        return mRetrofit.create(service);
    }

}
