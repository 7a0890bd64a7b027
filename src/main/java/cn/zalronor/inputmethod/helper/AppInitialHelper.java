/*
 * Start-up routine that opens the LitePal database, loads a locally cached user, asks the server
 * for a session, initialises PackageUtil and fetches the VIP goods list. Results are kept in
 * static fields of MyApplication (userInfo and goodsInfoCliVo). The order matters: the cache is
 * read first, so appStartRequest skips the network call whenever a cached user was found.
 */
package cn.zalronor.inputmethod.helper;

import android.content.Context;
import android.text.TextUtils;

import apache.rio.kluas_base.utils.NetworkUtil;
import apache.rio.kluas_base.utils.PackageUtil;
import apache.rio.kluas_base.utils.SPUtils;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.litepal.tablemanager.Connector;

public class AppInitialHelper {

    public static void initApp(Context context) {
        //初始化表
        Connector.getDatabase();
        getUserInfoFromLocal(context);
        appStartRequest(context);
        PackageUtil.init(context);
        getBuyPrice();
    }

    public static void getBuyPrice() {
        MethodsRequest.getVipInfo(new BaseObserver<BaseEntity<List<GoodsInfoCliVo>>>() {
            @Override
            public void onNext(BaseEntity<List<GoodsInfoCliVo>> listBaseEntity) {
                if (MyUtils.isResponseSuccess(listBaseEntity)) {
                    List<GoodsInfoCliVo> goodsInfoCliVos = listBaseEntity.getData();
                    // An empty list leaves any earlier goods list in place.
                    if (goodsInfoCliVos.size() > 0) {
                        MyApplication.goodsInfoCliVo = goodsInfoCliVos;
                    }
                }
            }
        });
    }

    /**
     * 建立会话
     *
     * @param context
     */
    public static void appStartRequest(Context context) {
        // Skips the request when a user is already known, for example one loaded from the cache by
        // initApp, or when no network is available.
        if (MyApplication.userInfo == null && NetworkUtil.isNetworkAvailable(context)) {
            MethodsRequest.appStart(new BaseObserver<BaseEntity<UserVo>>() {
                @Override
                public void onNext(BaseEntity<UserVo> userVoBaseEntity) {
                    if (MyUtils.isResponseSuccess(userVoBaseEntity)) {
                        MyApplication.userInfo = userVoBaseEntity.getData();
                        if (MyApplication.userInfo != null) {
                            // The cache holds the encrypted UserVo.toString();
                            // getUserInfoFromLocal decrypts that text and parses it as JSON, so
                            // toString must keep producing JSON that Gson can read back into
                            // UserVo.
                            SPUtils.put(context, "login_info", MyUtils.encryptString(MyApplication.userInfo.toString()));
                        }
                    } else {
                        LogUtils.d("thl aaa", "error : ");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The base observer handles the error first; this only adds a log line.
                    super.onError(e);
                    LogUtils.e("thl aaa", " error : " + e.getMessage());
                }
            });
        }
    }


    /**
     * 获取本地登陆信息
     */
    public static void getUserInfoFromLocal(Context context) {
        String info = (String) SPUtils.get(context, "login_info", "");
        // A missing key returns the empty default, which leaves userInfo untouched.
        if (!TextUtils.isEmpty(info)) {
            String s = MyUtils.decryptString(info);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            MyApplication.userInfo = gson.fromJson(s, UserVo.class);
            LogUtils.d("thl aaa", "userInfo loaded");
        }
    }
}
