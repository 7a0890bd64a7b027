/*
 * Fetches the watermark categories from the server and turns them into a tab strip over a view
 * pager, with one tab and one page per category, leaving out categories whose isPintu flag is 1.
 * Each remaining category gets a custom tab label. The filtered list then goes to
 * WaterMarkFragmentAdapter together with the chooser callback, and the tabs and pager are linked
 * both ways. A tab listener flips the label's selected state as tabs change, and an EventBus
 * message of type 12 redraws the pages once the adapter exists.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privitor.watermark.adapter.WaterMarkFragmentAdapter;
import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.tino.viewpagedialog.BottomSheetUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterMarkTypeFragment extends MyBaseFragment {

    @BindView(R.id.zone_tablayout)
    TabLayout zoneTablayout;
    @BindView(R.id.zone_viewpager)
    ViewPager zoneViewpager;
    private WaterMarkFragmentAdapter waterMarkFragmentAdapter;
    /**
     * Handed to the adapter when the category response arrives, so it must be set before then; a
     * later call does not reach the adapter.
     */
    private WaterChooseInterface waterChooseInterface;


    @Override
    public int thisLayoutResourceId() {
        return R.layout.dialog_watermark_type;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);

    }

    @Override
    public void initData() {
        // The request is asynchronous, so the lines after it run before any tab or adapter exists.
        GetWM_CategoryList();
        BottomSheetUtils.setupViewPager(zoneViewpager);
        initEvent();
    }

    /**
     * The pager link listeners are added later, when the response arrives. Because this listener
     * is on the TabLayout itself, it also runs for tab changes caused by swiping pages.
     */
    protected void initEvent() {
        zoneTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setTabLayoutItem(String tag) {
        TabLayout.Tab tab = zoneTablayout.newTab();
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tabzone, null);
        TextView textView = tabView.findViewById(R.id.item_tabzone_textview);
        textView.setText(tag);
        tab.setCustomView(tabView);
        zoneTablayout.addTab(tab);
    }

    /**
     * Expects a tab built by setTabLayoutItem, since it looks up the label inside the tab's custom
     * view.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.item_tabzone_textview);
        if (isSelected) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }


    private void GetWM_CategoryList() {
        WaterMarkMethodRequest.GetWM_CategoryList(new BaseObserver<BaseEntity_NaJing<List<WaterClassfyModel>>>() {

            @Override
            public void onNext(BaseEntity_NaJing<List<WaterClassfyModel>> response) {
                // An unsuccessful response leaves the fragment without tabs and without an
                // adapter, and so does an answer that comes after the screen has gone.
                if (response.isSuccess() && isAdded()) {
                    List<WaterClassfyModel> wlist = response.getData();
                    if (wlist.size() > 0) {
                        // Items are removed while the loop walks by index. With [A, B(isPintu 1),
                        // C], i=0 adds tab A; i=1 removes B and steps back, so C is read at index
                        // 1. Tabs A and C then match pages 0 and 1 of the same list.
                        for (int i = 0; i < wlist.size(); i++) {
                            WaterClassfyModel waterClassfyModel = wlist.get(i);
                            if (waterClassfyModel.getIsPintu() == 1) {
                                wlist.remove(waterClassfyModel);
                                // the next item has shifted into this index
                                i--;
                            } else {
                                setTabLayoutItem(waterClassfyModel.getName());
                            }
                        }
                    }

                    // Built even when the list is empty, in which case the pager has no pages; the
                    // adapter receives the list only after filtering.
                    waterMarkFragmentAdapter = new WaterMarkFragmentAdapter(getChildFragmentManager(), wlist, waterChooseInterface);
                    zoneViewpager.setAdapter(waterMarkFragmentAdapter);
                    // Swiping pages selects the matching tab, and the next line makes tapping a
                    // tab move the pager.
                    zoneViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(zoneTablayout));
                    zoneTablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(zoneViewpager));
                }
            }
        });
    }


    /**
     * MAIN delivery keeps the adapter refresh on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage message) {
        // Only messages of type 12 refresh the pages. The adapter exists only after a successful
        // category response; before that there are no pages to refresh.
        if (message.getType() == 12 && waterMarkFragmentAdapter != null) {
            waterMarkFragmentAdapter.notifyDataSetChanged();
        }
    }
}
