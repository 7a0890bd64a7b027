/*
 * Provides the OkHttp interceptor that both Retrofit factories add to their clients.
 */
package cn.zalronor.inputmethod.net.retrofit;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorUtil {
    /**
     * Logs each request's method and URL and the answer's status.
     */
    public static Interceptor LogInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Logged after proceed, so the status is known; a call that throws in proceed is not
            // logged here.
            Log.d("http", request.method() + " " + request.url() + " -> " + response.code());
            return response;
        };
    }
}
