/*
 * Builds one WaterMarkFragment per WaterClassfyModel for a ViewPager, passing each fragment its
 * category and the shared WaterChooseInterface. Page titles come from each category's name, and
 * the page count follows the list size.
 */
package cn.privitor.watermark.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import cn.privitor.watermark.ui.fragment.WaterMarkFragment;

import java.util.List;

public class WaterMarkFragmentAdapter extends FragmentPagerAdapter {
    private List<WaterClassfyModel> waterClassfyModelList;
    private WaterChooseInterface waterChooseInterface;

    public WaterMarkFragmentAdapter(FragmentManager fragmentManager,
                                    List<WaterClassfyModel> waterClassfyModelList,
                                    WaterChooseInterface waterChooseInterface) {
        // With this behaviour only the visible page's fragment is resumed; pages kept off screen
        // stay at most in the started state.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.waterClassfyModelList = waterClassfyModelList;
        this.waterChooseInterface = waterChooseInterface;
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for this position is already held
     * by the manager, so a new fragment is created just on first use or after one has been
     * removed.
     */
    @Override
    public Fragment getItem(int position) {
        return new WaterMarkFragment(waterClassfyModelList.get(position), waterChooseInterface);
    }

    @Override
    public int getCount() {
        return waterClassfyModelList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab text is the category name at the same index as the page.
        return waterClassfyModelList.get(position).getName();
    }
}
