/*
 * Bottom sheet that fetches watermark categories and shows one pager page per category, with tabs
 * tied to the pager. initView starts the request and adds the page listener. The reply filters the
 * categories, builds the adapter and, when type is 1, opens on the category named 位置. type and the
 * choose callback are only read when the reply arrives, so setType and setWaterChooseInterface
 * must be called before then.
 */
package cn.privitor.watermark.dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.privitor.watermark.adapter.WaterMarkFragmentAdapter;
import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.GraphicUtils;

import com.google.android.material.tabs.TabLayout;
import com.tino.viewpagedialog.ViewPagerBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 水印格式 选择界面
 */
public class WaterMarkTypeDialog extends ViewPagerBottomSheetDialogFragment {

    private TabLayout tabLayout;
    private ViewPager viewpager;
    private List<String> titles= new ArrayList<>();
    private List<Fragment> fragments= new ArrayList<>();
    private WaterChooseInterface waterChooseInterface;
    /**
     * The page to open on. It is computed only when type is 1, and it is -1 if the 位置 category was
     * filtered out.
     */
    private int curPos = 0;

    private int type = 0;

    @Override
    protected void initView() {
        tabLayout = mRootView.findViewById(R.id.tablayout);
        viewpager = mRootView.findViewById(R.id.viewpager);
        // A height of 0 hides the selected-tab underline.
        tabLayout.setSelectedTabIndicatorHeight(0);

        GetWM_CategoryList();

        setListener();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The peek height is two thirds of the screen height; for example, 1920 px gives 1280 px.
        behavior.setPeekHeight((GraphicUtils.getScreenHeight(getContext())) * 2 / 3);
    }


    protected void setListener() {

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageChange comes from the base sheet and receives the pager on every page
                // selection.
                onPageChange(viewpager);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void GetWM_CategoryList() {
        WaterMarkMethodRequest.GetWM_CategoryList(new BaseObserver<BaseEntity_NaJing<List<WaterClassfyModel>>>() {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterClassfyModel>> response) {
                // Only a successful response builds the pager. On failure the sheet stays empty,
                // and a sheet closed before the answer builds nothing.
                if (response.isSuccess() && isAdded()) {
                    List<WaterClassfyModel> data = response.getData();

                    // Iterating over a copy lets entries be removed from data without shifting the
                    // loop index.
                    List<WaterClassfyModel> all = new ArrayList<>(data);
                    if (data.size() > 0) {
                        for (int i= 0; i < all.size(); i ++) {
                            WaterClassfyModel waterClassfyModel = all.get(i);

                            // Categories flagged isPintu == 1 are dropped. So is the first entry,
                            // even when it is not flagged. Each other entry is passed to
                            // setTabLayoutItem.
                            if (waterClassfyModel.getIsPintu() == 1) {
                                data.remove(waterClassfyModel);
                            } else {
                                if (i ==0) {
                                    data.remove(waterClassfyModel);
                                } else {
                                    setTabLayoutItem(waterClassfyModel.getName());
                                }
                            }

                            if (type == 1 && waterClassfyModel.getName().equalsIgnoreCase("位置")) {
                                // indexOf runs on the already shrunk list, and only later entries
                                // can be removed after this, so the index stays valid. For
                                // example, with [A, B, 位置, C], A is removed as the first entry and
                                // 位置 ends up at index 1.
                                curPos = data.indexOf(waterClassfyModel);
                            }
                        }
                    }

                    WaterMarkFragmentAdapter adapter = new WaterMarkFragmentAdapter(getChildFragmentManager(), data, waterChooseInterface);
                    // Keeping every page alive avoids rebuilding fragments when swiping between
                    // categories.
                    viewpager.setOffscreenPageLimit(data.size());//设置平滑过渡的数量
                    viewpager.setAdapter(adapter);
                    // The first page is the fallback.
                    viewpager.setCurrentItem(curPos > 0 ? curPos : 0);
                    // TabLayout takes its tabs from the adapter's page titles, so this call must
                    // follow setAdapter.
                    tabLayout.setupWithViewPager(viewpager);

                }
            }
        });
    }

    private void setTabLayoutItem(String string) {
    }

    private void updateTabView(TabLayout.Tab tab, boolean selected) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_sheet;
    }


    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }
}
