/*
 * Each public method wraps its bean with body, gets an APIFunctions proxy from
 * RetrofitFactory_Buss and passes the resulting Observable to call, which runs it on an IO thread
 * and delivers the result to the given observer on the main thread. The only shared state read is
 * MyApplication.userInfo, whose userId and token are added to every request once a user is known.
 */
package cn.zalronor.inputmethod.net;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.request.ContentRequestBean;
import cn.zalronor.inputmethod.bean.request.CopyWriteRequestBean;
import cn.zalronor.inputmethod.bean.request.LoginRequestBean;
import cn.zalronor.inputmethod.bean.request.PayRequestBean;
import cn.zalronor.inputmethod.bean.request.SuggestRequestBean;
import cn.zalronor.inputmethod.bean.response.ConfigCsdSerVo;
import cn.zalronor.inputmethod.bean.response.ConfigShareVo;
import cn.zalronor.inputmethod.bean.response.CopyWriteTypeVo;
import cn.zalronor.inputmethod.bean.response.CopyWriteVo;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.bean.response.HelpVo;
import cn.zalronor.inputmethod.bean.response.OrderVo;
import cn.zalronor.inputmethod.bean.response.PageInfoVo;
import cn.zalronor.inputmethod.bean.response.SuggestVo;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.net.retrofit.RetrofitFactory_Buss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Calls of the business server: each request bean goes as JSON text in ContentRequestBean.content,
 * with the current user's userId and token added; replies arrive on the main thread.
 */
public class MethodsRequest {

    /**
     * Example: a bean with mobile "x" becomes a content string holding mobile, userId and token as
     * one JSON object. The cast holds for beans and maps; a String or a list does not convert to a
     * JSONObject and throws ClassCastException.
     */
    public static ContentRequestBean getContentRequestBean(Object bean) {
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        UserVo user = MyApplication.userInfo;
        // With no user known, the body carries only the bean's own fields.
        if (user != null) {
            // put replaces same-named keys, so the current user's values win over any userId or
            // token in the bean.
            json.put("userId", user.getUserId());
            json.put("token", user.getToken());
        }
        ContentRequestBean content = new ContentRequestBean();
        content.setContent(json.toJSONString());
        return content;
    }

    private static ContentRequestBean body(Object bean) {
        // A null bean becomes an empty object, so calls without parameters still send the user's
        // credentials.
        return getContentRequestBean(bean == null ? new JSONObject() : bean);
    }

    private static APIFunctions api() {
        // Builds a new service proxy on every call; the factory keeps a single Retrofit, so only
        // the proxy is new.
        return RetrofitFactory_Buss.getInstance().create(APIFunctions.class);
    }

    private static <T> void call(Observable<T> observable, Observer<? super T> observer) {
        // The network work runs on the IO scheduler and the callbacks on the main thread, so
        // observers may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void appStart(BaseObserver<BaseEntity<UserVo>> observer) {
        call(api().appStart(body(null)), observer);
    }

    public static void login(LoginRequestBean bean, BaseObserver<BaseEntity<UserVo>> observer) {
        call(api().login(body(bean)), observer);
    }

    public static void getUserInfo(BaseObserver<BaseEntity<UserVo>> observer) {
        call(api().getUserInfo(body(null)), observer);
    }

    public static void cancelAccount(BaseObserver<BaseEntity> observer) {
        call(api().cancelAccount(body(null)), observer);
    }

    public static void getVipInfo(BaseObserver<BaseEntity<List<GoodsInfoCliVo>>> observer) {
        call(api().getVipInfo(body(null)), observer);
    }

    public static void payForVipWithWX(PayRequestBean bean, BaseObserver<BaseEntity<OrderVo>> observer) {
        call(api().payForVipWithWX(body(bean)), observer);
    }

    public static void payForVipWithAli(PayRequestBean bean, BaseObserver<BaseEntity<Object>> observer) {
        call(api().payForVipWithAli(body(bean)), observer);
    }

    public static void getShare(BaseObserver<BaseEntity<ConfigShareVo>> observer) {
        call(api().getShare(body(null)), observer);
    }

    public static void getCopyWriteSort(BaseObserver<BaseEntity<List<CopyWriteTypeVo>>> observer) {
        call(api().getCopyWriteSort(body(null)), observer);
    }

    public static void getCopyWrites(CopyWriteRequestBean bean, BaseObserver<BaseEntity<PageInfoVo<CopyWriteVo>>> observer) {
        call(api().getCopyWrites(body(bean)), observer);
    }

    public static void suggestion(SuggestRequestBean bean, BaseObserver<BaseEntity<SuggestVo>> observer) {
        call(api().suggestion(body(bean)), observer);
    }

    public static void getHelpImage(String type, BaseObserver<BaseEntity<HelpVo>> observer) {
        // Sent as {"type": type} plus the user's credentials.
        call(api().getHelpImage(body(Collections.singletonMap("type", type))), observer);
    }

    public static void getServerQQ(BaseObserver<BaseEntity<List<ConfigCsdSerVo>>> observer) {
        call(api().getServerQQ(body(null)), observer);
    }
}
