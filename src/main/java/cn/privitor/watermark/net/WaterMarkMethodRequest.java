/*
 * Static wrappers that start the requests declared in WaterMarkAPI and pass the results to
 * caller-supplied observers. Each wrapper picks the Retrofit factory for the matching host,
 * subscribes on the io scheduler and observes on the Android main thread, so callbacks can touch
 * views. downloadWaterMark works differently: it builds its own client on each call, writes the
 * body to disk on the io thread, and reports through a DownloadListener.
 */
package cn.privitor.watermark.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.bean.WaterModel;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.bean.request.ContentRequestBean;
import cn.zalronor.inputmethod.bean.request.WaterRemoveRequestBean;
import cn.zalronor.inputmethod.config.MyServiceConfig;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.net.retrofit.InterceptorUtil;
import cn.zalronor.inputmethod.net.retrofit.RetrofitFactory_Buss;
import cn.zalronor.inputmethod.net.retrofit.RetrofitFactory_NanjingServer;
import cn.zalronor.inputmethod.utils.FileUtils;

import com.thl.commonframe.bean.weather.BaseWeatherModel;
import com.thl.commonframe.http.download.DownloadInterceptor;
import com.thl.commonframe.http.download.DownloadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 联网方法类
 */

public class WaterMarkMethodRequest extends MethodsRequest {
    /**
     * @param url       下载连接
     * @param savePath  保存路径，文件已存在时直接回调
     * @param mDownloadListener  下载监听
     */
    public static void downloadWaterMark(final Activity context, final String url, final String savePath,final DownloadListener mDownloadListener){

        // An existing file at savePath counts as a finished download: the listener receives it
        // synchronously on the calling thread and no request is made, whatever the file's
        // contents.
        File file = new File(savePath);
        if (file.exists()){
            mDownloadListener.onFinishDownload(file);
            return;
        }
        // A new client per call lets the DownloadInterceptor hold this call's listener; OkHttp
        // retries failed connections, and connect or read stalls end after 15 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DownloadInterceptor(mDownloadListener))
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // No converter factory is added because the endpoint returns a raw ResponseBody, which
        // Retrofit handles by itself. The builder still needs a base URL even though @Url supplies
        // the real address.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(MyServiceConfig.WATERMARK_BASE_URL).build();

        WaterMarkAPI waterMarkAPI = retrofit.create(WaterMarkAPI.class);
        // map comes before observeOn, so saving the stream runs on the io thread and only the
        // resulting File or error reaches the main thread. unsubscribeOn keeps disposal off the
        // main thread.
        waterMarkAPI.downloadWaterMark(url).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(responseBody -> FileUtils.saveFile(responseBody.byteStream(), savePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<File>((context)) {
                    @Override
                    public void onNext(File file) {
                        // Uses the same callback as the early return, so callers handle an
                        // existing file and a fresh download the same way.
                        mDownloadListener.onFinishDownload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs before the listener hears of the
                        // failure.
                        super.onError(e);
                        mDownloadListener.onFail(e);
                        e.printStackTrace();
                    }

                    // The empty body replaces BaseObserver's onSubscribe, and the Disposable is
                    // not stored here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     *   移除台标/花屏
     * @param applicationContext
     * @param url 移除《华屏》的视频url
     * @param observer
     */
    public static void removeMark(Context applicationContext,String url,BaseObserver<BaseEntity<String>> observer) {
        // The video URL is wrapped in a request bean and passed through the inherited
        // getContentRequestBean, whose result becomes the POST body.
        WaterRemoveRequestBean removeBean = new WaterRemoveRequestBean();
        removeBean.setUrl(url);
        ContentRequestBean contentRequestBean = getContentRequestBean(removeBean);

        // Mark removal goes through RetrofitFactory_Buss, the only wrapper here that uses that
        // factory.
        RetrofitFactory_Buss.getInstance().create(WaterMarkAPI.class)
                .removeMark(contentRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取拼图信息
     * @param observer
     */
    public static void getJigsawDetailList(BaseObserver<BaseEntity_NaJing<List<WaterModel>>> observer){
        // The list requests use the RetrofitFactory_NanjingServer proxy, so their "/LR_WaterMark"
        // paths resolve against that factory's host.
        RetrofitFactory_NanjingServer.getInstance().create(WaterMarkAPI.class)
                .getJigsawDetailList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 天气联网
     * @param cityCode 城市区编
     * @param key 普通密钥
     * @param observer
     */
    public static void getWeather(String cityCode, String key, BaseObserver<BaseWeatherModel> observer){
        // Logs the city code and the observer but not the key.
        Log.d("MyHttpMethod", "getWeather() called with: cityCode = [" + cityCode + "], Object = [" + observer + "]");
        // Weather requests go through RetrofitFactory_amap, and the key travels as the "key" query
        // parameter.
        RetrofitFactory_amap.getInstance().create( WaterMarkAPI.class)
                .getWeather(cityCode,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * 获取水印详情列表
     * @param lastTime  作为 lastTime 查询参数
     * @param itemId  作为 itemId 查询参数
     */
    public static void GetDetailListByItemIdAll(String lastTime,String itemId,BaseObserver<BaseEntity_NaJing<List<WaterModel>>> observer){

        // lastTime and itemId are passed unchanged as query parameters; Retrofit leaves out a
        // query parameter whose value is null.
        RetrofitFactory_NanjingServer.getInstance().create(WaterMarkAPI.class)
                .GetDetailListByItemIdAll(lastTime,itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 获取分类信息
     * @param observer
     */
    public static void GetWM_CategoryList(BaseObserver<BaseEntity_NaJing<List<WaterClassfyModel>>> observer){

        // Takes no arguments; the observer receives the wrapped category list, or an error, on the
        // main thread.
        RetrofitFactory_NanjingServer.getInstance().create(WaterMarkAPI.class)
                .GetWM_CategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取涂鸦信息
     * @param observer
     */
    public static void GetTuyaDetailList(BaseObserver<BaseEntity_NaJing<List<WaterModel>>> observer){

        RetrofitFactory_NanjingServer.getInstance().create(WaterMarkAPI.class)
                .GetTuyaDetailList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 获取文字信息
     * @param observer
     */
    public static void GetWenZiDetailList(BaseObserver<BaseEntity_NaJing<List<WaterModel>>> observer){

        // Follows the same pattern as the graffiti request above, with only the endpoint path
        // differing.
        RetrofitFactory_NanjingServer.getInstance().create(WaterMarkAPI.class)
                .GetWenZiDetailList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



}
