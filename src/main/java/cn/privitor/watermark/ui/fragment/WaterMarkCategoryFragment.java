/*
 * Shows watermark categories as tabs over a ViewPager. initData asks the server for the category
 * list. The reply is used only if it succeeds and the fragment is still attached. The list is then
 * filtered, passed with waterChooseInterface to a WaterMarkFragmentAdapter that fills the pager,
 * and the tabs are linked to that pager.
 */
package cn.privitor.watermark.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privitor.watermark.adapter.WaterMarkFragmentAdapter;
import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.List;

/**
 * 描述：  水印分类界面<br>
 */
public class WaterMarkCategoryFragment extends MyBaseFragment {


    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Handed to the adapter when the reply arrives. It is null there if setWaterChooseInterface
     * has not been called by then.
     */
    private WaterChooseInterface waterChooseInterface;

    /**
     * Index of the page opened first. It stays 0 unless type 1 finds the matching category.
     */
    private int curPos = 0;

    /**
     * Only the value 1 has an effect, and nothing in this class assigns it.
     */
    private int type = 0;   //1,默认选中“位置”分类

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void initData() {
        // A zero height hides the underline on the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The adapter is set only when the response arrives, so the pager stays empty until then.
        GetWM_CategoryList();
        setListener();
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }


    protected void setListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Loads the categories, drops those with getIsPintu() == 1 and builds one pager page for each
     * remaining category.
     */
    private void GetWM_CategoryList() {
        // Only onNext is overridden, so a failed request builds nothing here and the pager stays
        // empty.
        WaterMarkMethodRequest.GetWM_CategoryList(new BaseObserver<BaseEntity_NaJing<List<WaterClassfyModel>>>() {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterClassfyModel>> response) {
                // An answer that comes after the screen has gone builds nothing.
                if (response.isSuccess() && isAdded()) {

                    // This is the reply's own list, and the loop below changes it in place.
                    List<WaterClassfyModel> listData = response.getData();
                    // An empty list skips the loop but still installs an adapter with no pages.
                    if (listData.size() > 0) {
                        for (int i = 0; i < listData.size(); i++) {
                            WaterClassfyModel  waterClassfyModel = listData.get(i);
                            // remove(i--) steps the index back so the element that slides into
                            // slot i is still checked. For example, with [A (getIsPintu() == 1),
                            // B], removing A at 0 sets i to -1. The loop's i++ then brings i back
                            // to 0, and B is checked.
                            if (waterClassfyModel.getIsPintu() == 1)
                                listData.remove(i--);
                            else
                                setTabLayoutItem(waterClassfyModel.getName());

                            // With type 1, curPos is set when the category name equals "位置",
                            // ignoring case.
                            if (type == 1 && waterClassfyModel.getName().equalsIgnoreCase("位置"))
                                curPos = i;
                        }
                    }

                    // The adapter receives waterChooseInterface only here, once. A value set later
                    // never reaches the pages.
                    WaterMarkFragmentAdapter adapter = new WaterMarkFragmentAdapter(getChildFragmentManager(), listData, waterChooseInterface);
                    // The limit equals the page count, so every category page is created up front
                    // and kept alive.
                    viewpager.setOffscreenPageLimit(listData.size());
                    viewpager.setAdapter(adapter);
                    // The page falls back to the first one unless curPos was set to a positive
                    // index.
                    viewpager.setCurrentItem((curPos > 0) ? curPos : 0);
                    // This runs after setAdapter so the tabs take their titles from the adapter's
                    // pages.
                    tabLayout.setupWithViewPager(viewpager);
                }
            }
        });
    }

    /**
     * Must be called before the category reply arrives, because the value is read only once, when
     * the adapter is built.
     */
    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    private void setTabLayoutItem(String title) {
    }

}
