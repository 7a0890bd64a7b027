/*
 * Bottom sheet that edits the text color and typeface of whichever layer currently has focus in an
 * ImageMarkAddLayout. initView resolves that layout, finds two RecyclerViews in the sheet and
 * fills a horizontal color list and a vertical style list, each behind a RecyclerRadioAdapter.
 * Tapping an item asks the adapter to select its position, and the holder's check callback writes
 * the chosen value to the focused layer, but only when that layer is a text layer. onStart sets
 * the sheet's peek height to two thirds of the screen.
 */
package cn.zalronor.inputmethod.dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.ColorConfig;
import cn.zalronor.inputmethod.holder.ColorSelectDataHolder;
import cn.zalronor.inputmethod.holder.StyleSelectDataHolder;
import cn.zalronor.inputmethod.utils.GraphicUtils;

import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerRadioAdapter;
import com.tino.viewpagedialog.ViewPagerBottomSheetDialogFragment;
import com.xteam.mediaedit.view.ImageMarkAddLayout;

import java.util.ArrayList;
import java.util.List;

public class EditTextDialog extends ViewPagerBottomSheetDialogFragment {

    /**
     * Target of every edit; filled by the second constructor or by initView, and dereferenced
     * without checks by createStyleHolder and by every item callback.
     */
    ImageMarkAddLayout mImageMarkAddLayout;

    /** The framework recreates the sheet through this one; initView then finds the activity's layout. */
    public EditTextDialog() {
        super();
    }

    public EditTextDialog(ImageMarkAddLayout imageMarkAddLayout) {
        super();
        mImageMarkAddLayout = imageMarkAddLayout;
    }

    public RecyclerView mInputTextStyleRecyclerView;
    public RecyclerView mInputTextColorRecyclerView;
    public RecyclerRadioAdapter mInputTextColorAdapter, mInputTextStyleAdapter;

    @Override
    protected void initView() {
        super.initView();
        // A sheet built through the no-argument constructor has no layout yet, so it is looked up
        // in the hosting activity before any list is built.
        if (mImageMarkAddLayout == null) {
            mImageMarkAddLayout = mActivity.findViewById(R.id.imrl_mark_add_preview);
        }
        mInputTextStyleRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_style_select);
        mInputTextColorRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_color_select);

        // Both builders need the two RecyclerViews found just above and the resolved layout, so
        // they run last.
        initInputTextColorView();
        initInputTextStyleView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Integer arithmetic multiplies before dividing: a 1920 px screen gives 1920 * 2 / 3 =
        // 1280 px.
        behavior.setPeekHeight(GraphicUtils.getScreenHeight(getContext()) * 2 / 3);
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void initInputTextColorView() {
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(mActivity);
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mInputTextColorRecyclerView.setLayoutManager(recyclerLayoutManager);

        mInputTextColorRecyclerView.setHasFixedSize(true);
        mInputTextColorRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Raw pixel offsets, not dp, added above and below every color item.
                outRect.top = 30;
                outRect.bottom = 30;
            }
        });

        mInputTextColorAdapter = new RecyclerRadioAdapter(mActivity);

        List<RecyclerDataHolder> dataHolders = new ArrayList<>();
        // Only the entry equal to opaque white starts in holder state 2. If textColors has no
        // white, no entry starts in that state.
        int selectedColor = Color.rgb(255, 255, 255);
        // One holder per configured color, in array order, so adapter position i holds
        // textColors[i].
        for (int color : ColorConfig.textColors) {
            ColorSelectDataHolder colorSelectDataHolder = new ColorSelectDataHolder(color);
            if (color == selectedColor) {
                colorSelectDataHolder.setHolderState(2);
            }
            colorSelectDataHolder.setItemCallBack(new RecycleItemCallBack<Integer>() {
                @Override
                public void onItemClick(int position, Integer data, int viewType) {
                    mInputTextColorAdapter.selectPosition(position);
                }

                @Override
                public void onItemCheck(int position, Integer data, boolean checked) {
                    // The focused layer is read when the check fires, not when the list is built,
                    // so the color goes to whichever layer has focus at that moment; any other
                    // layer type is left unchanged.
                    int layerId = mImageMarkAddLayout.getCurrentFocusLayerID();
                    if (mImageMarkAddLayout.getLayerType(layerId) != ImageMarkAddLayout.EMarkLayerType.ETextLayer) {
                        return;
                    } else {
                        mImageMarkAddLayout.setMarkTextLayerTextColor(layerId, data);
                    }
                }

            });
            dataHolders.add(colorSelectDataHolder);
        }

        mInputTextColorAdapter.setDataHolders(dataHolders);

        mInputTextColorRecyclerView.setAdapter(mInputTextColorAdapter);
    }


    public void initInputTextStyleView() {
        // A LinearLayoutManager defaults to vertical, so styles stack top to bottom, unlike the
        // horizontal color row.
        mInputTextStyleRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mInputTextStyleRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 10;
            }
        });

        mInputTextStyleAdapter = new RecyclerRadioAdapter(mActivity);

        mInputTextStyleRecyclerView.setHasFixedSize(true);

        List<RecyclerDataHolder> styleDataHolders = new ArrayList<>();

        // An empty-string entry is placed before the configured styles, so the list holds
        // textStyles.length + 1 items and textStyles[k] sits at position k + 1.
        styleDataHolders.add(createStyleHolder(""));

        for (String style : ColorConfig.textStyles) {
            styleDataHolders.add(createStyleHolder(style));
        }

        mInputTextStyleAdapter.setDataHolders(styleDataHolders);

        mInputTextStyleRecyclerView.setAdapter(mInputTextStyleAdapter);
    }

    /**
     * 创建StyleHolder
     */
    private RecyclerDataHolder createStyleHolder(String style) {
        StyleSelectDataHolder styleSelectDataHolder = new StyleSelectDataHolder(style);
        // The starting state reflects the layer focused while the list is built: a holder starts
        // in state 2 only if that layer is a text layer whose typeface string equals this style
        // exactly.
        int layerId = mImageMarkAddLayout.getCurrentFocusLayerID();

        if (mImageMarkAddLayout.getLayerType(layerId) == ImageMarkAddLayout.EMarkLayerType.ETextLayer) {
            String typeface = mImageMarkAddLayout.getMarkTextLayerTextTypeface(layerId);
            if (typeface != null && style != null && style.equals(typeface)) {
                styleSelectDataHolder.setHolderState(2);
            }
        }

        styleSelectDataHolder.setItemCallBack(new RecycleItemCallBack<String>() {
            @Override
            public void onItemClick(int position, String data, int viewType) {
                mInputTextStyleAdapter.selectPosition(position);
            }

            @Override
            public void onItemCheck(int position, String data, boolean checked) {
                int layerId = mImageMarkAddLayout.getCurrentFocusLayerID();

                if (mImageMarkAddLayout.getLayerType(layerId) != ImageMarkAddLayout.EMarkLayerType.ETextLayer) {

                    return;
                } else {
                    // Same rule as the color callback: only a text layer that has focus at check
                    // time receives the typeface string.
                    mImageMarkAddLayout.setMarkTextLayerTextTypeface(layerId, data);
                }
            }
        });
        return styleSelectDataHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }
}
