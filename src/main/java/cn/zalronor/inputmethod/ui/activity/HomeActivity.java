/*
 * Hosts the app's main screen: a bottom navigation bar of four fragment tabs, plus an optional web
 * tab built from the advert found under the "apptab" location. initializeView counts launches,
 * publishes the fragment manager to MyApplication and builds the bar. initData then sets up the
 * quit advert and analytics, initialises SuperPermission and runs the VIP hint and the update
 * check. A back press either shows a quit advert that finishes the activity, or falls back to a
 * press-twice-within-two-seconds exit.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.dialog.ClosedAdvertDialog;
import cn.zalronor.inputmethod.dialog.VipHintDialog;
import cn.zalronor.inputmethod.helper.UpdateHelper;
import cn.zalronor.inputmethod.ui.fragment.FriendCircleFragment;
import cn.zalronor.inputmethod.ui.fragment.HomeFragment;
import cn.zalronor.inputmethod.ui.fragment.MineFragment;
import cn.zalronor.inputmethod.ui.fragment.PictureFragment;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.SharePreferencesUtils;
import cn.julia.superpermission.SuperPermission;
import cn.sqcat.h5lib.web.TabLoadH5Fragment;

import com.amap.api.maps.MapsInitializer;
import com.common.nicedialog.OnDialogClickListener;
import com.next.easynavigation.view.EasyNavigationBar;
import com.thl.commonframe.config.PreferenceConfig;
import com.thl.framework.ConstantConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.dialog.BaseClosedAdvertDialog;
import com.thl.thl_advertlibrary.helper.CommonAdvertLoadHelper;
import com.thl.thl_advertlibrary.helper.NewTTExpressAdvHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 主页面
 */
public class HomeActivity extends MyBaseAppActivity {
    //退出时间
    private long exitTime = 0;
    //tab文字集合 || tab图标集合 || 选中tab图标集合 || fragment集合
    List<String> tabText = new ArrayList<>();
    /**
     * normalIcon and selectIcon hold Integer resource ids for the built-in tabs and whatever
     * advert params 0 and 4 return for the inserted tab, hence the Object type; all four lists are
     * indexed by tab position and must stay the same length.
     */
    List<Object> normalIcon = new ArrayList<>();
    List<Object> selectIcon = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    //退出广告
    private BaseClosedAdvertDialog advertDialog;
    //退出广告Model
    private AdvertModel advertModel;
    //广告tab
    private AdvertModel tabAdvertModel;
    //底部导航条控件
    @BindView(R.id.navigation_bar)
    EasyNavigationBar navigationBar;
    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_home;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()//背景色
                .setTextBlack(true);//状态栏字体颜色

        //记录使用次数
        int number_of_used = PreferenceConfig.getKeyValue("number_of_used", Integer.class);
        // The stored count is read, incremented and written back on every call to initializeView,
        // so each creation of this activity adds one.
        PreferenceConfig.setKeyValue("number_of_used", ++number_of_used);

        //获取Fragment管理器
        MyApplication.fragmentManager = getSupportFragmentManager();
        //初始化底部导航
        initialNavigationBar();
    }

    private void initialNavigationBar() {
        //初始化Tab文字
        tabText.add("首页");
        tabText.add("图片处理");
        tabText.add("文案");
        tabText.add("我的");

        //初始化tab图标
        selectIcon.add(R.mipmap.home_tab_icon_shouye_pre);
        selectIcon.add(R.mipmap.home_tab_icon_tupian_pre);
        selectIcon.add(R.mipmap.home_tab_icon_wenzi_pre);
        selectIcon.add(R.mipmap.home_tab_icon_wode_pre);
        normalIcon.add(R.mipmap.home_tab_icon_shouye);
        normalIcon.add(R.mipmap.home_tab_icon_tupian);
        normalIcon.add(R.mipmap.home_tab_icon_wenzi);
        normalIcon.add(R.mipmap.home_tab_icon_wode);

        //初始化tab对应的Fragment
        fragments.add(new HomeFragment());
        fragments.add(new PictureFragment());
        fragments.add(new FriendCircleFragment());
        fragments.add(new MineFragment());

        //获取当前线上的appTab
        tabAdvertModel = AdvertUtils.searchFirstAdvertByLocation("apptab");
        if (tabAdvertModel != null) {
            // Each list gets the advert entry at size()-1, just before the last tab. Example: with
            // the built-in tabs at indices 0-3, the advert lands at 3 and the last tab moves to 4,
            // so afterwards the advert sits at tabText.size()-2 = 3, the index used by the click
            // listener and the red dot.
            fragments.add(fragments.size() - 1, TabLoadH5Fragment.newFullInstance(tabAdvertModel.getAdvert_param_3(), tabAdvertModel.getAdvert_param_1(), "getUserInfoFromAndroid", MyUtils.getUserId(mContext)));
            normalIcon.add(normalIcon.size() - 1, tabAdvertModel.getAdvert_param_0());
            selectIcon.add(selectIcon.size() - 1, tabAdvertModel.getAdvert_param_4());
            tabText.add(tabText.size() - 1, tabAdvertModel.getAdvert_title());
        }

        //配置底部导航栏
        navigationBar
                .titleItems(tabText)
                .normalIconItems(normalIcon) //未选中时的Icon
                .selectIconItems(selectIcon)//选中时的Icon
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)//禁止滑动
                .navigationHeight(49)//导航栏高度
                .iconSize(24)//图标大小
                .tabTextSize(12)//字体大小
                .tabTextTop(2)//字体距离上边距距离
                .normalTextColor(Color.parseColor("#666666"))//字体色
                .selectTextColor(MyUtils.getColor(this,R.color.colorPrimary))//选中色
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // Without an advert, size()-2 is the built-in tab at index 2, so the null
                        // check keeps clicks on it from touching the hint point.
                        if (position == tabText.size() - 2 && tabAdvertModel != null)//如果点击了有网址的
                            navigationBar.clearHintPoint(tabText.size() - 2);//消除红点
                        return false;//执行正常流程
                    }
                })
                .build();

        //设置红点
        if (tabAdvertModel != null) {
            // The dot is set after build(), at the same size()-2 index the click listener clears,
            // so it stays until the advert tab is first tapped.
            navigationBar.setHintPoint(tabText.size() - 2, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Quit ad and analytics are set up here, then SuperPermission is initialised, then the
        // uses hint and the update check run.
        initAdvertAndUmeng();
        //初始化PermissionActivity,用于权限申请的返回
        SuperPermission.init(getApplication(), "cn.zalronor.inputmethod");
        checkPermission();
    }

    private void initAdvertAndUmeng() {
        initQuitAdv();//初始化退出广告

        //初始化友盟
        initUmeng();
    }


    /**
     * 检测更新
     */
    public void checkPermission() {
        // Despite its name, this requests no permission: it shows the VIP/usage hint, then creates
        // UpdateHelper only if write access to external storage is already granted; otherwise no
        // update check runs here.
        initialAwardNum();

        //获取SD卡写入权限
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//授权通过
            new UpdateHelper(HomeActivity.this, getSupportFragmentManager(), false);
        }
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        // Both conditions must hold: the stored agreement flag must be true and the analytics SDK
        // must not be initialised yet, so repeated calls don't initialise it twice; the session
        // interval below is 40 * 1000 = 40000 ms.
        if (PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class) && !UMConfigure.isInit) {// 已经接受协议了,重新初始化
            UMConfigure.init(this, ConstantConfig.UMengAppKey, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setSessionContinueMillis(40 * 1000);//session间隔时长
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL); //手动统计Activity Start/Stop事件
            MapsInitializer.updatePrivacyShow(mContext, true, true);
            MapsInitializer.updatePrivacyAgree(mContext, true);
        }

        //如果不是会员就弹首页广告
        if (!MyUtils.isVip())
            showActiveDialog();
    }

    /**
     * 初始化退出广告
     */
    protected void initQuitAdv() {
        //获取广告数据
        advertModel = AdvertUtils.searchFirstAdvertByLocation("quitmulti");
        // The dialog is built only when a "quitmulti" advert exists; onBackPressed looks the
        // advert up again instead of reading advertModel or advertDialog.
        if (advertModel != null)
            advertDialog = new ClosedAdvertDialog(this);
    }

    /**
     * 显示首页广告
     */
    private void showActiveDialog() {
        // Loads an express advert for the "mainadmulti" location; both callbacks are empty, so
        // this activity takes no action on a skip or a network error.
        CommonAdvertLoadHelper.shoNewExpressAdv(this, new NewTTExpressAdvHelper.TTExpressAdvListener() {
            @Override
            public void onSkip() {
            }

            @Override
            public void onNetworkError() {
            }
        }, "mainadmulti");
    }

    /**
     * 初始化次数等信息
     */
    private void initialAwardNum() {
        //检测会员和次数
        hintUserToVip();
    }

    private void hintUserToVip() {
        // Only non-VIP users whose award count is exactly 0 see a dialog; VIPs and users with any
        // remaining count see nothing.
        if (!MyUtils.isVip() && MyUtils.getAwardNum(mContext) == 0) { // 不是会员 && 使用次数为0时触发此弹窗
            //获取保存的“次数”值
            int frequency = SharePreferencesUtils.getIntValue(HomeActivity.this, "time_and_frequency", "frequency");
            //判断天数是否相同
            if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == SharePreferencesUtils.getIntValue(HomeActivity.this, "time_and_frequency", "lastDay") && frequency >= 3) {
                // Chosen when the stored lastDay equals today's day of year and the stored
                // frequency is at least 3. Example: lastDay 120, today 120 and frequency 3 give
                // this used-up dialog with only a confirm button; frequency 2, or lastDay 119,
                // fall through to the else branch.
                VipHintDialog.newInstance(0, "您今天的免费次数已用完，开通\n会员不限次数使用。").setOutCancel(true).setConfirm("开通会员", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUtils.startActivity(mContext, VipUpdateActivity.class);
                        UmengConstant.addBuriedPoint("弹窗-开通会员按钮");
                    }
                }).show(getSupportFragmentManager());
            } else {
                VipHintDialog.newInstance(0, "您当前使用次数为0，可以选择签到领次数，或者开通会员永久使用")
                        .setOutCancel(true)
                        .setCancel("领取次数", new OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setConfirm("开通会员", new OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                                UmengConstant.addBuriedPoint("弹窗-开通会员按钮");
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        //是否有退出广告
        try {
            // The advert is looked up afresh on each press; isFinishing() keeps it from showing
            // while the activity is already closing, and any exception from the lookup or display
            // falls back to the plain exit hint.
            if (AdvertUtils.searchFirstAdvertByLocation("quitmulti") != null && !isFinishing())
                showExitDialog();
            else
                exitHint();
        } catch (Exception e) {
            exitHint();
        }
    }

    private void showExitDialog() {
        // Shows the quit advert; skipping it or a network error finishes this activity directly,
        // without the press-twice check.
        CommonAdvertLoadHelper.shoNewExpressAdv(this, new NewTTExpressAdvHelper.TTExpressAdvListener() {
            @Override
            public void onSkip() {
                finish();
            }

            @Override
            public void onNetworkError() {
                finish();
            }
        }, "quitmulti");
    }

    private void exitHint() {
        // exitTime starts at 0, so the first press always shows the toast. Example: a press at
        // 10000 ms shows it and stores 10000; a press at 11500 ms (1500 ≤ 2000) exits; a press at
        // 12500 ms (2500 > 2000) would instead show the toast again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            MyUtils.showToast(this, getResources().getString(R.string.exit_press_again), Toast.LENGTH_LONG);
            exitTime = System.currentTimeMillis();
        } else {
            supportFinishAfterTransition();
            System.exit(0);
        }
    }
}
