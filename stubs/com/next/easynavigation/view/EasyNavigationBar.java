// Replacement for EasyNavigationBar: fragments shown in a container above a bottom tab bar, switched by tab clicks.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private List<String> titleItems = new ArrayList<>();
    private List<Object> normalIconItems = new ArrayList<>(), selectIconItems = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean canScroll;
    private float navigationHeight = 60, iconSize = 24, tabTextSize = 12, tabTextTop = 2;
    private int normalTextColor = 0xFF666666, selectTextColor = 0xFF333333;
    private OnTabClickListener onTabClickListener;
    private final FrameLayout container;
    private final LinearLayout bar;
    private int current = -1;

    public interface OnTabClickListener {
        /** Returning true keeps the current tab. */
        boolean onTabClickEvent(View view, int position);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFFFFFFF);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public EasyNavigationBar titleItems(List<String> items) { titleItems = items; return this; }

    public EasyNavigationBar normalIconItems(List<Object> items) { normalIconItems = items; return this; }

    public EasyNavigationBar selectIconItems(List<Object> items) { selectIconItems = items; return this; }

    public EasyNavigationBar fragmentList(List<Fragment> list) { fragmentList = list; return this; }

    public EasyNavigationBar fragmentManager(FragmentManager manager) { fragmentManager = manager; return this; }

    /** Pages switch by tab only here; the flag is kept. */
    public EasyNavigationBar canScroll(boolean scroll) { canScroll = scroll; return this; }

    public EasyNavigationBar navigationHeight(int dp) { navigationHeight = dp; return this; }

    public EasyNavigationBar iconSize(int dp) { iconSize = dp; return this; }

    public EasyNavigationBar tabTextSize(int sp) { tabTextSize = sp; return this; }

    public EasyNavigationBar tabTextTop(int dp) { tabTextTop = dp; return this; }

    public EasyNavigationBar normalTextColor(int color) { normalTextColor = color; return this; }

    public EasyNavigationBar selectTextColor(int color) { selectTextColor = color; return this; }

    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) { onTabClickListener = listener; return this; }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EasyNavigationBar build() {
        bar.removeAllViews();
        bar.getLayoutParams().height = dp(navigationHeight);
        for (int i = 0; i < titleItems.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView text = new TextView(getContext());
            text.setText(titleItems.get(i));
            text.setTextSize(tabTextSize);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(tabTextTop);
            item.addView(text, lp);
            tab.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tab.setOnClickListener(v -> {
                if (onTabClickListener == null || !onTabClickListener.onTabClickEvent(v, position)) select(position);
            });
            bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = -1;
        select(0);
        return this;
    }

    private void select(int position) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) ((FrameLayout) bar.getChildAt(i)).getChildAt(0);
            ((ImageView) item.getChildAt(0)).setImageResource((Integer) (i == position ? selectIconItems : normalIconItems).get(i));
            ((TextView) item.getChildAt(1)).setTextColor(i == position ? selectTextColor : normalTextColor);
        }
        if (position == current) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (i == position) {
                if (f.isAdded()) ft.show(f);
                else ft.add(container.getId(), f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        current = position;
    }

    /** Red-dot hints mark only an advert tab, and no advert is configured. */
    public void setHintPoint(int position, boolean isShow) {
    }

    public void clearHintPoint(int position) {
    }
}
