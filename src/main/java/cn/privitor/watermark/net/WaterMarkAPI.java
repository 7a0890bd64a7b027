/*
 * Declares the HTTP endpoints as a Retrofit interface, where each method becomes an RxJava
 * Observable that sends its request only when subscribed. The same interface is bound to several
 * hosts by different factories, so each call has to go through a proxy whose base URL points at
 * the host that serves that path.
 */
package cn.privitor.watermark.net;

import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.bean.WaterModel;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.bean.request.ContentRequestBean;

import com.thl.commonframe.bean.weather.BaseWeatherModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WaterMarkAPI {

    /**
     * 按 lastTime 和 itemId 获取水印详情列表
     * @return
     */
    @GET("/LR_WaterMark/AppData/GetDetailListByItemIdAll")
    Observable<BaseEntity_NaJing<List<WaterModel>>> GetDetailListByItemIdAll(@Query("lastTime") String lastTime,@Query("itemId") String itemId);

    /**
     * 获取所有水印分类
     * @return
     */
    @GET("/LR_WaterMark/AppData/GetWM_CategoryList")
    Observable<BaseEntity_NaJing<List<WaterClassfyModel>>> GetWM_CategoryList();

    /**
     * 获取涂鸦信息
     * @return
     */
    @GET("/LR_WaterMark/AppData/GetTuyaDetailList")
    Observable<BaseEntity_NaJing<List<WaterModel>>> GetTuyaDetailList();

    /**
     * 获取文字信息
     * @return
     */
    @GET("/LR_WaterMark/AppData/GetWenZiDetailList")
    Observable<BaseEntity_NaJing<List<WaterModel>>> GetWenZiDetailList();

    /**
     * 获取拼图信息
     * @return
     */
    @GET("/LR_WaterMark/AppData/GetPintuDetailList")
    Observable<BaseEntity_NaJing<List<WaterModel>>> getJigsawDetailList();

    /**
     * 以流方式下载水印文件
     * @param url 下载地址
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadWaterMark(@Url String url);

    /**
     * 获取天气  https://restapi.amap.com/v3/weather/weatherInfo?city=110101&key=YOUR_AMAP_KEY
     *
     * @param city city 值对应为 region 文件夹下 行政编码，如 北京市:110000
     * @param key  key
     * @return
     */
    @GET("/v3/weather/weatherInfo")
    Observable<BaseWeatherModel> getWeather(@Query("city") String city, @Query("key") String key);

    /**
     *   移除台标/花屏
     *
     * @param contentRequestBean
     * @return
     */
    @POST("/commonresource/videoProcess/videoMarkRemove")
    Observable<BaseEntity<String>> removeMark(@Body ContentRequestBean contentRequestBean);

}
