/*
 * Tabbed browser of text categories fetched from the server. initData requests the category list
 * through MethodsRequest.getCopyWriteSort, creates one CopyWriteItemFragment per category and
 * shows them in a ViewPager linked to a TabLayout labelled with the category names. The fragment
 * list, the tabs and the adapter are all built inside the response callback, so nothing is shown
 * until the server answers; a failed response only shows a toast.
 */
package cn.zalronor.inputmethod.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.CopyWriteTypeVo;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.fragment.CopyWriteItemFragment;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.google.android.material.tabs.TabLayout;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyWriteForPyqActivity extends MyBaseAppActivity {

    @BindView(R.id.tb_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    /**
     * Server category list; index i lines up with fragment i and with tab i.
     */
    private List<CopyWriteTypeVo> copyWriteTypeVos;

    private MyFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_copywrite;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("朋友圈文案", true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

    }

    @Override
    public void initData() {
        MethodsRequest.getCopyWriteSort(new BaseObserver<BaseEntity<List<CopyWriteTypeVo>>>() {
            @Override
            public void onNext(BaseEntity<List<CopyWriteTypeVo>> baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    copyWriteTypeVos = baseEntity.getData();

                    for (int i = 0; i < copyWriteTypeVos.size(); i ++) {
                        fragments.add(CopyWriteItemFragment.newInstance(copyWriteTypeVos.get(i)));
                        tabLayout.addTab(tabLayout.newTab());
                    }
                    // Links the tabs to the pager before the pager has an adapter; once setAdapter
                    // runs, the TabLayout rebuilds its tabs from the adapter's page count.
                    tabLayout.setupWithViewPager(viewPager,false);

                    pagerAdapter = new MyFragmentPagerAdapter(fragments, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

                    viewPager.setAdapter(pagerAdapter);
                    // Keeps one page on each side of the current one alive; with
                    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches the
                    // resumed state.
                    viewPager.setOffscreenPageLimit(1);
                    // Labels are set after the adapter is attached because the adapter supplies no
                    // page titles, so the rebuilt tabs start blank; getTabAt(i) relies on the tab
                    // count matching the category count.
                    for (int i = 0; i < copyWriteTypeVos.size(); i ++) {
                        tabLayout.getTabAt(i).setText(copyWriteTypeVos.get(i).getArticleTypeName());
                    }

                    viewPager.setCurrentItem(0);

                } else {
                    MyUtils.showToast(CopyWriteForPyqActivity.this.mContext, CopyWriteForPyqActivity.this.getString(R.string.net_response_invalid));
                }
            }
        });


    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyFragmentPagerAdapter(List<Fragment> pfragments, FragmentManager pfm, int behavior) {
            super(pfm, behavior);
            fragments = pfragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
