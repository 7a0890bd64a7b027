/*
 * Builds a tabbed screen of copy-write categories. initData fetches the category list, creates one
 * CopyWriteItemFragment per category, hands the shared fragment list to a FragmentPagerAdapter and
 * links the TabLayout to the ViewPager. Tab labels come from the category names, and nothing but
 * the title bar appears until the request succeeds.
 */
package cn.zalronor.inputmethod.ui.fragment;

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
import cn.zalronor.inputmethod.utils.MyUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleFragment extends MyBaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.tb_layout)
    TabLayout tabLayout;

    /**
     * Filled in category order and shared by reference with MyFragmentPagerAdapter, so page
     * position i always shows category i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<CopyWriteTypeVo> copyWriteTypeVos;


    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_friend_circle;
    }

    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("文案库", false);
    }

    @Override
    public void initData() {
        MethodsRequest.getCopyWriteSort(new BaseObserver<BaseEntity<List<CopyWriteTypeVo>>>() {
            @Override
            public void onNext(BaseEntity<List<CopyWriteTypeVo>> entity) {
                if (MyUtils.isResponseSuccess(entity)) {
                    copyWriteTypeVos = entity.getData();
                    // An empty category list adds no pages and no tabs.
                    for (int i = 0; i < copyWriteTypeVos.size(); i++) {
                        fragments.add(CopyWriteItemFragment.newInstance(copyWriteTypeVos.get(i)));
                        tabLayout.addTab(tabLayout.newTab());//动态的添加一个TableLayout Item
                    }
                    tabLayout.setupWithViewPager(viewPager, false);
                    // With this behavior only the visible page is resumed; the other pages stay at
                    // most started.
                    pagerAdapter = new MyFragmentPagerAdapter(fragments, getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    viewPager.setAdapter(pagerAdapter);
                    // Keeps one page on each side of the current one alive.
                    viewPager.setOffscreenPageLimit(1);
                    // The adapter supplies no page titles, so labels are set here by index after
                    // the pager is filled; getTabAt(i) relies on the tab count matching the
                    // category count.
                    for (int i = 0; i < copyWriteTypeVos.size(); i++) {
                        tabLayout.getTabAt(i).setText(copyWriteTypeVos.get(i).getArticleTypeName());
                    }
                    viewPager.setCurrentItem(0);
                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }
        });

    }

    /**
     * 容器Adapter
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list instance as the outer field, not a copy.
         */
        private List<Fragment> fragments;

        public MyFragmentPagerAdapter(List<Fragment> fragments, FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fragments = fragments;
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
