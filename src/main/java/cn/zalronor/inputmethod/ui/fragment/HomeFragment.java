/*
 * Home screen with two mode pages and a reward-count badge. initTab pairs the two page fragments
 * with two tab titles and keeps the tab strip and the pager on the same index. The badge shows
 * "无限次" for VIP users or the stored award count otherwise, and is refreshed in initData, on
 * resume, on DataOperatMessage and on logout events. showVideoAd runs a daily sign-in through
 * rewarded video ads, tracking views per day in the "time_and_frequency" preferences and adding
 * award counts when the ad listener reports onSkip.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.TabEntity;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.custom.WrapContentHeightViewPager;
import cn.zalronor.inputmethod.dialog.VipHintDialog;
import cn.zalronor.inputmethod.helper.TTADHelper;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.SharePreferencesUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.thl.framework.event.LoginOutEvent;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页
public class HomeFragment extends MyBaseFragment {

    @BindView(R.id.img_ad_reward)
    TextView img_ad_reward;
    @BindView(R.id.img_vip_ad)
    ImageView img_vip_ad;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;
    /**
     * Index-aligned with fragments: getPageTitle reads this array while getCount comes from
     * fragments, so both must keep the same length.
     */
    private String[] mTitles = {"输入法模式", "简易模式"};
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tb_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.tv_reward_num)
    TextView rewordNumTextView;

    /**
     * lastDay, frequency and today mirror values in the "time_and_frequency" preferences;
     * frequency counts rewarded views on the stored day.
     */
    private int lastDay;
    private int frequency = 1;
    private int today;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_home;
    }

    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(getActivity()).setStatusBarTransparent().setTextBlack(true);
        initTab();
    }

    private void initTab() {
        fragments.add(InputModeFragment.newInstance());
        fragments.add(SimpleModeFragment.newInstance());
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        tabLayout.setTabData(mTabEntities);
        // A tab tap moves the pager, and the page listener below moves the tab back, so a swipe
        // and a tap both leave the two on the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
    }

    public void initData() {
        super.initData();
        //控制免费次数布局
        if (MyUtils.isVip()) {
            // The same badge logic is repeated in onResume, updateUI and onEvent, so a change to
            // its wording belongs in all four places.
            rewordNumTextView.setText("无限次");
        } else {
            rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //控制免费次数布局
        if (MyUtils.isVip()) {
            rewordNumTextView.setText("无限次");
        } else {
            rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
        }

        // GONE removes the reward view from layout, while INVISIBLE keeps the VIP banner's space
        // in the layout.
        if (MyUtils.isVip()) {
            img_ad_reward.setVisibility(View.GONE);
            img_vip_ad.setVisibility(View.INVISIBLE);
        } else {
            img_ad_reward.setVisibility(View.VISIBLE);
            img_vip_ad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.img_vip_ad, R.id.img_ad_reward})
    public void onClick(View view) {
        // Both views open VipUpdateActivity; only the reward view also records an analytics point.
        switch (view.getId()) {
            case R.id.img_vip_ad:
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                break;
            case R.id.img_ad_reward:
                UmengConstant.addBuriedPoint("首页-右上角签到");
                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                break;
        }
    }


    //点击签到处理
    public void showVideoAd(boolean isHorizontal) {
        // Reads the stored view count and day; today comes from Calendar.DAY_OF_YEAR, so a new
        // calendar day starts a new daily cycle.
        frequency = SharePreferencesUtils.getIntValue(getActivity(), "time_and_frequency", "frequency");
        today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        lastDay = SharePreferencesUtils.getIntValue(getActivity(), "time_and_frequency", "lastDay");
        // A different stored day means this is the day's first view, rewarded with 3 and
        // restarting the count at 1.
        if (today != lastDay) {  //不相等,说明是第一次看视频
            TTADHelper ttadHelper = new TTADHelper(getFragmentManager(), mContext);
            ttadHelper.chooseWatchVideo(isHorizontal, new TTAdRewardVideoHelper.TTAdVideoListener() {
                @Override
                public void onPlayComplete() {
                }

                @Override
                public void onSkip() {
                    // Listener callbacks are posted to the UI thread before touching views and
                    // preferences.
                    getSumContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stores today as lastDay so later calls on the same day take the else
                            // branch; a first skip on day 45 stores lastDay 45 and frequency 1.
                            frequency = 1;
                            SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "lastDay", today);
                            SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "frequency", frequency);
                            if (MyUtils.isVip()) {
                                rewordNumTextView.setText("无限次");
                            } else {
                                int sAwardNum = MyUtils.getAwardNum(mContext);
                                // Non-VIP users gain 3 awards; for VIP users only the "无限次" text
                                // is shown and the stored count is left unchanged.
                                MyUtils.setAwardNum(mContext, sAwardNum + 3);
                                rewordNumTextView.setText((sAwardNum + 3) + "次");
                                // Posts a DataOperatMessage so subscribers such as updateUI
                                // re-read the award count.
                                EventBus.getDefault().post(new DataOperatMessage(17));
                            }
                            ToastUtils.showShort("签到成功 奖励次数加3");
                        }
                    });
                }

                @Override
                public void onNetworkError() {
                    ToastUtils.showShort("您的网络出问题了，请检查！");
                }
            });
        } else {
            // Same day: an ad is allowed while frequency is below 3. After the first view
            // frequency is 1, so two more views are allowed (1 to 2, then 2 to 3), each adding 1
            // award; the fourth call of the day shows the VIP dialog instead, giving at most three
            // rewarded views per day.
            if (frequency < 3) {
                TTADHelper ttadHelper = new TTADHelper(getFragmentManager(), mContext);
                ttadHelper.chooseWatchVideo(isHorizontal, new TTAdRewardVideoHelper.TTAdVideoListener() {
                    @Override
                    public void onPlayComplete() {
                    }

                    @Override
                    public void onSkip() {
                        getSumContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                frequency++;
                                // lastDay is written back unchanged; only frequency moves forward.
                                SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "lastDay", lastDay);
                                SharePreferencesUtils.putIntValue(getActivity(), "time_and_frequency", "frequency", frequency);
                                if (MyUtils.isVip()) {
                                    rewordNumTextView.setText("无限次");
                                } else {
                                    int sAwardNum = MyUtils.getAwardNum(mContext);
                                    MyUtils.setAwardNum(mContext, sAwardNum + 1);
                                    rewordNumTextView.setText((sAwardNum + 1) + "次");
                                    EventBus.getDefault().post(new DataOperatMessage(17));
                                }
                                ToastUtils.showShort("签到成功 奖励次数加1");
                            }
                        });
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.showShort("您的网络出问题了，请检查！");
                    }
                });
            } else {
                // Daily limit reached: offers VIP membership instead of another ad.
                VipHintDialog
                        .newInstance(0, "您今天的免费次数已用完，开通\n会员不限次数使用。")
                        .setOutCancel(true)
                        .setConfirm("开通会员", new OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyUtils.startActivity(mContext, VipUpdateActivity.class);
                                UmengConstant.addBuriedPoint("弹窗-开通会员按钮");
                            }
                        })
                        .show(getChildFragmentManager());
            }
        }

    }


    /**
     * Any DataOperatMessage re-reads VIP state and the stored count; VIP_UPDATE also opens the VIP screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage message) {
        if (message.getType() == DataOperatMessage.VIP_UPDATE) {
            MyUtils.startActivity(mContext, VipUpdateActivity.class);
        }
        //控制免费次数布局
        if (MyUtils.isVip()) {
            rewordNumTextView.setText("无限次");
        } else {
            rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        // Events whose isLoginOut flag is false leave the badge untouched.
        if (event.isLoginOut) {
            //控制免费次数布局
            if (MyUtils.isVip()) {
                rewordNumTextView.setText("无限次");
            } else {
                rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
            }
        }
    }


    /**
     * State pager adapter over the shared fragments list; each page's title is read from mTitles
     * at the same index.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
