/*
 * Retrofit interface that declares each server call as a method returning an RxJava Observable.
 * Every POST sends a ContentRequestBean as the request body and expects a BaseEntity wrapper
 * around the typed payload. Retrofit's RxJava adapter sends no request until the Observable is
 * subscribed. The request body is serialized by whatever converter the Retrofit instance was built
 * with.
 */
package cn.zalronor.inputmethod.net;

import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.request.ContentRequestBean;
import cn.zalronor.inputmethod.bean.response.ConfigCsdSerVo;
import cn.zalronor.inputmethod.bean.response.ConfigPackageUpdateVo;
import cn.zalronor.inputmethod.bean.response.ConfigShareVo;
import cn.zalronor.inputmethod.bean.response.CopyWriteTypeVo;
import cn.zalronor.inputmethod.bean.response.CopyWriteVo;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.bean.response.HelpVo;
import cn.zalronor.inputmethod.bean.response.OrderVo;
import cn.zalronor.inputmethod.bean.response.PageInfoVo;
import cn.zalronor.inputmethod.bean.response.SuggestVo;
import cn.zalronor.inputmethod.bean.response.UserVo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every path starts with "/", so Retrofit resolves it against the host root of the base URL and
 * drops any path the base URL has. The Alipay and WeChat order methods post to the same
 * createOrder endpoint. They differ only in payload type, Object versus OrderVo, so the server's
 * reply must fit the type of the method the caller picks.
 */
public interface APIFunctions {

    /**
     * 进入app 初始化
     */
    @POST("/inputmethod/common/appStart")
    Observable<BaseEntity<UserVo>> appStart(@Body ContentRequestBean body);

    /**
     * 登录
     */
    @POST("/inputmethod/personal/login")
    Observable<BaseEntity<UserVo>> login(@Body ContentRequestBean body);

    /**
     * 获取用户信息
     */
    @POST("/inputmethod/personal/getUserInfo")
    Observable<BaseEntity<UserVo>> getUserInfo(@Body ContentRequestBean body);

    /**
     * 绑定用户信息
     */
    @POST("/inputmethod/personal/bind")
    Observable<BaseEntity<UserVo>> bindUserInfo(@Body ContentRequestBean body);

    /**
     * 取消账户
     */
    @POST("/inputmethod/personal/cancel")
    Observable<BaseEntity<Object>> cancelAccount(@Body ContentRequestBean body);

    /**
     * 更新记事
     */
    @POST("/inputmethod/note/updateRecordNote")
    Observable<BaseEntity<Object>> updateNote(@Body ContentRequestBean body);

    /**
     * 删除记事
     */
    @POST("/inputmethod/note/deleteRecordNote")
    Observable<BaseEntity<Object>> deleteNote(@Body ContentRequestBean body);

    /**
     * The payload type is Object, so callers get no typed result and must cast or ignore it.
     */
    @POST("/inputmethod/personal/updateRepairCount")
    Observable<BaseEntity<Object>> updateRepairCount(@Body ContentRequestBean body);



    /**
     * 获取会员信息
     */
    @POST("/inputmethod/common/getVipInfo")
    Observable<BaseEntity<List<GoodsInfoCliVo>>> getVipInfo(@Body ContentRequestBean body);

    /**
     * 支付宝生成订单
     */
    @POST("/inputmethod/personal/createOrder")
    Observable<BaseEntity<Object>> payForVipWithAli(@Body ContentRequestBean body);

    /**
     * 微信生成订单
     */
    @POST("/inputmethod/personal/createOrder")
    Observable<BaseEntity<OrderVo>> payForVipWithWX(@Body ContentRequestBean body);

    @POST("/inputmethod/common/packageStatus")
    Observable<BaseEntity<Object>> getPackageStatus(@Body ContentRequestBean body);

    /**
     * 包更新消息
     */
    @POST("/inputmethod/common/packageUpdateStatus")
    Observable<BaseEntity<ConfigPackageUpdateVo>> getPackageUpdateStatus(@Body ContentRequestBean body);

    /**
     * 下载水印
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadWaterMark(@Url String waterUrl);


    /**
     * 分享
     */
    @POST("/inputmethod/common/getShare")
    Observable<BaseEntity<ConfigShareVo>> getShare(@Body ContentRequestBean body);

    /**
     * 文案分组
     */
    @POST("/inputmethod/article/articleTypeList")
    Observable<BaseEntity<List<CopyWriteTypeVo>>> getCopyWriteSort(@Body ContentRequestBean body);

    /**
     * 文案分页
     */
    @POST("/inputmethod/article/articleList")
    Observable<BaseEntity<PageInfoVo<CopyWriteVo>>> getCopyWrites(@Body ContentRequestBean body);

    /**
     * 服务QQ
     */
    @POST("/inputmethod/common/getCsdInfog")
    Observable<BaseEntity<List<ConfigCsdSerVo>>> getServerQQ(@Body ContentRequestBean body);

    /**
     * 反馈
     */
    @POST("/inputmethod/leavingMessage/addLeavingMessage")
    Observable<BaseEntity<SuggestVo>> suggestion(@Body ContentRequestBean body);

    /**
     * 悬浮窗口
     */
    @POST("/inputmethod/instruction/getFloatImage")
    Observable<BaseEntity<HelpVo>> getFloatImage(@Body ContentRequestBean body);

    /**
     * 教程图片
     */
    @POST("/inputmethod/instruction/getInstructionImg")
    Observable<BaseEntity<HelpVo>> getHelpImage(@Body ContentRequestBean body);

    /**
     * 语音图片
     */
    @POST("/inputmethod/instruction/getVoiceImage")
    Observable<BaseEntity<HelpVo>> getVoiceImage(@Body ContentRequestBean body);

    /**
     * QQ 图片
     */
    @POST("/inputmethod/instruction/getQQImage")
    Observable<BaseEntity<HelpVo>> getQQImage(@Body ContentRequestBean body);
}
