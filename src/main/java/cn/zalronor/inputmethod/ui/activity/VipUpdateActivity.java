/*
 * Runs the VIP purchase screen: it loads the product list from the app-wide cache or the server,
 * shows it in a vertical list with the first item preselected, and starts a WeChat or Alipay order
 * when the pay button is pressed. The pay button first checks login, click rate, agreement and
 * product availability. The server's order is handed to the matching payment SDK, and the result
 * comes back later as a WxPayMsg event routed into wXchatListener or as an AliPayEvent. Both
 * success paths end in paySuccess, which refreshes user info and closes the screen, while the
 * remote F_PayChannel and F_PayConfirm flags decide which channel and agreement views are visible.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.alipay.PayResult;
import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.adapter.VipPayAdapter3;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.request.PayRequestBean;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.bean.response.OrderVo;
import cn.zalronor.inputmethod.custom.SpacesItemDecoration;
import cn.zalronor.inputmethod.dialog.CommonWithIconDialog;
import cn.zalronor.inputmethod.listener.IPayClickedListener;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.ClickUtils;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//开通vip
public class VipUpdateActivity extends MyBaseAppActivity {


    /**
     * Pay type codes sent to the server in PayRequestBean: goPayWithWX sends 1 and goPayWithAli
     * sends 2.
     */
    public static final int WEIXIN_PAY = 1;
    public static final int ALI_PAY = 2;
    /**
     * Channel choice: onViewClicked tests the WeChat button first, so it takes precedence if both
     * report checked, and if neither is checked, pressing pay does nothing.
     */
    @BindView(R.id.cb_weixin)
    RadioButton wxCheckBox;

    @BindView(R.id.cb_alibaba)
    RadioButton aliCheckBox;
    @BindView(R.id.login_main_privacy)
    TextView login_main_privacy;
    @BindView(R.id.login_privacy)
    TextView login_privacy;
    /**
     * Service-agreement checkbox that must be ticked before paying, unless F_PayConfirm is "0", in
     * which case it is hidden and ignored.
     */
    @BindView(R.id.rb_login)
    CheckBox check_login;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;
    private VipPayAdapter3 vipPayAdapter;
    /**
     * The product an order is placed for: set to the first cached item when the list loads and
     * replaced by payClickedListener when the user taps another item; both pay methods read its
     * id.
     */
    GoodsInfoCliVo goodsInfoCliVo;//选中的商品

    /**
     * Handed to the adapter so that a tap on an item changes which product goPayWithWX or
     * goPayWithAli will order.
     */
    private IPayClickedListener payClickedListener = new IPayClickedListener() {

        @Override
        public void onClicked(GoodsInfoCliVo positon) {
            goodsInfoCliVo = positon;

        }
    };
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Shared WeChat result handler, passed both to WxRequest.goPay and to WxMgr.handlerResp, so
     * launch errors and the later SDK response both land here; failure shows a toast plus the
     * pay-failed dialog, and success goes to paySuccess.
     */
    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception e) {
            LogUtils.d("wxpay,onFailed :" + e.getMessage());
            ToastUtils.showShort(e.getMessage());
            MyUtils.showCommonDialog(getSupportFragmentManager(), getResources().getString(R.string.pay_failed));
        }

        @Override
        public void onSuccess(String bean) {
            super.onSuccess(bean);
            LogUtils.d("wxpay,onSuccess :" + bean);
            paySuccess();
        }
    };

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_vip_update;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.vip_title), true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // F_PayChannel "1" shows only WeChat and "2" shows only Alipay; any other value, or a
        // missing config, leaves both buttons as the layout defines them.
        if (AdvertConfig.freeTimeModel != null && AdvertConfig.freeTimeModel.getF_PayChannel() != null) {
            if (AdvertConfig.freeTimeModel.getF_PayChannel().equals("1")) {
                wxCheckBox.setVisibility(View.VISIBLE);
                aliCheckBox.setVisibility(View.GONE);
            } else if (AdvertConfig.freeTimeModel.getF_PayChannel().equals("2")) {
                wxCheckBox.setVisibility(View.GONE);
                aliCheckBox.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds a new adapter and layout manager on each call, with 6 dp spacing between items; it
     * runs once the product list is known, from either branch of initData.
     */
    public void initialRecyclerView() {
        vipPayAdapter = new VipPayAdapter3(payClickedListener);
        //实例化布局管理
        layoutManager = new LinearLayoutManager(this);
        //设置布局方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //绑定控件布局
        recyclerView = findViewById(R.id.recyclerView_vip_pay);
        //给条目添加边距
        recyclerView.addItemDecoration(new SpacesItemDecoration(GraphicUtils.dp2px(6.0F)));
        recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(recyclerView);

        //设置RecyclerView和ListView不同的地方,给RecyclerView设置显示模式,其它用法相同
        recyclerView.setLayoutManager(layoutManager);
        //将适配器对象设置为RecyclerView的适配器对象
        recyclerView.setAdapter(vipPayAdapter);

    }

    /**
     * The first product becomes the default selection before the list is built, whether the list
     * comes from the cache or the server; an unsuccessful or empty response leaves no list and no
     * selection, and the pay button later reports this as missing order info.
     */
    @Override
    public void initData() {
        //先从本地获取，本地没有的话，从服务器获取
        if (MyApplication.goodsInfoCliVo != null && MyApplication.goodsInfoCliVo.size() > 0) {
            goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(0);
            getBuyPrice();
        } else {
            MethodsRequest.getVipInfo(new BaseObserver<BaseEntity<List<GoodsInfoCliVo>>>() {
                @Override
                public void onNext(BaseEntity<List<GoodsInfoCliVo>> listBaseEntity) {
                    if (MyUtils.isResponseSuccess(listBaseEntity)) {
                        List<GoodsInfoCliVo> model = listBaseEntity.getData();
                        if (model.size() > 0) {
                            MyApplication.goodsInfoCliVo = model;
                            goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(0);
                            getBuyPrice();
                        }
                    }

                }

            });
        }
        // Hides the agreement checkbox up front when confirmation is switched off; the pay handler
        // applies the same rule again.
        if (AdvertConfig.freeTimeModel != null && AdvertConfig.freeTimeModel.getF_PayConfirm() != null && AdvertConfig.freeTimeModel.getF_PayConfirm().equals("0")) {
            check_login.setVisibility(View.GONE);
        }

    }

    /**
     * Does no pricing work of its own; it only triggers initialRecyclerView.
     */
    public void getBuyPrice() {
        initialRecyclerView();
    }


    /**
     * Asks the server to create a WeChat order for the selected product; a successful response's
     * OrderVo is mapped to the SDK's WxPayBean and launched with wXchatListener, while any other
     * response only shows a toast.
     */
    private void goPayWithWX() {

        PayRequestBean requestBean = new PayRequestBean();
        requestBean.setPayType(WEIXIN_PAY);
        requestBean.setGoodsId(goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithWX(requestBean, new BaseObserver<BaseEntity<OrderVo>>(this) {
            @Override
            public void onNext(BaseEntity<OrderVo> orderVo) {

                if (MyUtils.isResponseSuccess(orderVo)) {     //请求成功

                    OrderVo vo = orderVo.getData();
                    WxPayBean payRequest = convertOrderVoToWxPayBean(vo);
                    LogUtils.d("aaa wxpay request" + payRequest.toString());
                    WxRequest.goPay(VipUpdateActivity.this, payRequest, wXchatListener);

                } else {    //服务请求失败

                    MyUtils.showToast(VipUpdateActivity.this, getString(R.string.net_response_invalid));

                }
            }


        });


    }

    /**
     * Alipay counterpart: the response data is cast to a String order string and passed straight
     * to AlipayUtils.ailiPay, and the result comes back later as an AliPayEvent, not through this
     * observer.
     */
    private void goPayWithAli() {

        PayRequestBean requestBean = new PayRequestBean();
        requestBean.setPayType(ALI_PAY);
        requestBean.setGoodsId(goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithAli(requestBean, new BaseObserver<BaseEntity<Object>>(this) {
            @Override
            public void onNext(BaseEntity<Object> orderVo) {

                if (MyUtils.isResponseSuccess(orderVo)) {     //请求成功

                    String vo = (String) orderVo.getData();
                    Log.d("aaa wxpay request", vo);
                    AlipayUtils.ailiPay(vo, VipUpdateActivity.this);


                } else {    //服务请求失败

                    MyUtils.showToast(VipUpdateActivity.this, getString(R.string.net_response_invalid));

                }
            }

            // Only adds a log line, then keeps the base observer's error handling.
            @Override
            public void onError(Throwable e) {
                LogUtils.d("aaa link" + e.getMessage());
                super.onError(e);
            }
        });

    }


    /**
     * Renames the server's fields to the SDK's, so mch_id becomes partnerid, prepay_id becomes
     * prepayid and nonce_str becomes noncestr; the values pass through unchanged.
     */
    public WxPayBean convertOrderVoToWxPayBean(OrderVo orderVo) {
        WxPayBean bean = new WxPayBean();
        bean.setAppid(orderVo.getAppid());
        bean.setNoncestr(orderVo.getNonce_str());
        bean.setPackage(orderVo.getPackage());
        bean.setPartnerid(orderVo.getMch_id());
        bean.setSign(orderVo.getSign());
        bean.setTimestamp(orderVo.getTimeStamp());
        bean.setPrepayid(orderVo.getPrepay_id());
        return bean;
    }


    /**
     * Runs on the main thread when the WeChat response event is posted, and lets WxMgr classify
     * the response before it reaches wXchatListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg message) {
        LogUtils.d("wxpay onReceiveWxEvent data:" + message.getResp());
        WxMgr.handlerResp(message.getResp(), wXchatListener);
    }

    /**
     * Wraps the SDK's result map in PayResult; only the status string decides the branch, and
     * every status other than the success code shows the pay-failed dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent message) {
        Map<String, String> callBackmap = message.getResult();
        PayResult payResult = new PayResult(callBackmap);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        payResult.getResult();// 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            LogUtils.d(" payResult :" + payResult);
            paySuccess();
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            LogUtils.d(" payResult :" + payResult);
            MyUtils.showCommonDialog(getSupportFragmentManager(), getResources().getString(R.string.pay_failed));
        }

    }

    /**
     * Refreshes and stores user info (flag true), waits 20 ms, then checks login: a logged-in user
     * simply leaves the screen, while a guest purchase gets a success dialog whose only button
     * opens login and then closes this activity.
     */
    public void paySuccess() {
        //获取用户信息
        MyUtils.getAndSaveUserInfo(true);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!MyUtils.isLogin()) {
            CommonWithIconDialog.newInstance("支付成功", R.mipmap.image_pop_zhifuchenggong, "尊敬的VIP用户，为避免您的数据丢失，请您立即登录！")
                    .setConfirm("立即登录", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyUtils.hintLogin(VipUpdateActivity.this);
                            finish();
                        }
                    })
                    .show(getSupportFragmentManager());
        } else {
            finish();
            LogUtils.d("thl aaa [paySuccess]  login :");

        }
    }


    /**
     * Handles the two agreement links and the pay button; for pay the checks run in order and each
     * one stops the flow, so an unlogged user, a too-fast repeat click, an unticked agreement or
     * an empty product cache never reaches a pay method.
     */
    @OnClick({R.id.login_main_privacy, R.id.login_privacy, R.id.tv_pay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_main_privacy:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_vip, "会员服务协议");
                break;
            case R.id.login_privacy:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私政策");
                break;
            case R.id.tv_pay_sure:
                if (!MyUtils.isLogin()) {
                    CommonWithIconDialog.newInstance("登录提示", 0, "为避免您的数据丢失，请您先登录！")
                            .setCancel("我再想想", new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {

                                }

                            })
                            .setConfirm("立即登录", new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyUtils.hintLogin(VipUpdateActivity.this);
                                }
                            })
                            .show(getSupportFragmentManager());
                    return;
                }
                // 快速双击实现
                if (ClickUtils.isFastClick()) {
                    MyUtils.showToast("你请求支付的频次太快！");
                    return;
                }
                // A missing config or flag skips the agreement check entirely, so payment proceeds
                // even with the box unticked.
                if (AdvertConfig.freeTimeModel != null && AdvertConfig.freeTimeModel.getF_PayConfirm() != null) {
                    if (AdvertConfig.freeTimeModel.getF_PayConfirm().equals("0")) {
                        check_login.setVisibility(View.GONE);
                    } else {
                        if (!check_login.isChecked()) {
                            MyUtils.showToast("请阅读并同意会员服务协议！");
                            return;
                        }
                    }
                }
                // Tests the app-wide product cache, not the selected product, so this passes
                // whenever initData has stored a non-empty list.
                if (MyApplication.goodsInfoCliVo == null || MyApplication.goodsInfoCliVo.size() == 0) {
                    MyUtils.showCommonDialog(getSupportFragmentManager(), "未获取订单信息");
                    return;
                }
                if (wxCheckBox.isChecked()) {
                    goPayWithWX();
                } else if (aliCheckBox.isChecked()) {
                    goPayWithAli();
                }
                break;


            default:
                break;
        }
    }


}
