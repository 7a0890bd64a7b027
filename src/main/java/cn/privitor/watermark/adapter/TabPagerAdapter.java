/*
 * Serves a fixed list of fragments to a ViewPager and also acts as its page-change listener,
 * forwarding each newly selected page index to the listener passed to the constructor.
 * getItemPosition reports every page as changed, so notifyDataSetChanged makes the pager rebuild
 * all pages from the current list.
 */
package cn.privitor.watermark.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zalronor.inputmethod.listener.IItemOnClickedListener;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    private ArrayList<Fragment> fragments;
    Context context;
    IItemOnClickedListener pageChangedOnClickedListener;
    IItemOnClickedListener fontItemOnClickedListener;

    public void setFontItemOnClickedListener(IItemOnClickedListener fontItemOnClickedListener) {
        this.fontItemOnClickedListener = fontItemOnClickedListener;
    }

    /**
     * Keeps the list by reference, so changes to it become visible to the pager after
     * notifyDataSetChanged.
     */
    public TabPagerAdapter(Context context, FragmentManager mgr, ArrayList<Fragment> arrayList, IItemOnClickedListener iItemOnClickedListener) {
        super(mgr);
        this.context = context;
        this.fragments = arrayList;
        pageChangedOnClickedListener = iItemOnClickedListener;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Forwards only the selected index, with null as the second argument. This fires only after
     * the adapter has been registered on the ViewPager through addOnPageChangeListener.
     */
    @Override
    public void onPageSelected(int position) {
        pageChangedOnClickedListener.onClick(position, null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }

    /**
     * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged instead
     * of keeping existing fragments in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
