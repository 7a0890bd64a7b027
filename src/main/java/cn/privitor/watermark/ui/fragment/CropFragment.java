/*
 * Shows a crop-choice screen with three buttons and reports the user's pick to a caller-supplied
 * listener as the number 1, 2 or 3. The layout comes from thisLayoutResourceId. The generated
 * binding sends each button tap to onClick, which turns the tapped view's id into that number and
 * passes it to OnCropClick.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class CropFragment extends MyBaseFragment {

    private OnCropClick onCropClick;



    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_crop;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }


    public OnCropClick getOnCropClick() {
        return onCropClick;
    }

    /**
     * Returns this so that creating the fragment and setting its listener can be chained. The
     * listener must be set before any button is tapped, because onClick calls it without checking
     * it.
     */
    public CropFragment setOnCropClick(OnCropClick onCropClick) {
        this.onCropClick = onCropClick;
        return this;
    }


    /**
     * Implemented by the host to receive the crop choice; type is always 1, 2 or 3 when it comes
     * from onClick.
     */
    public interface OnCropClick {
        void onCropClick(int type);
    }

    @OnClick({R.id.rb_one, R.id.rb_three, R.id.rb_two})
    @Override
    public void onClick(View view) {
        // The number follows the view id, not its place in the annotation list: rb_one gives 1,
        // rb_two gives 2 and rb_three gives 3, even though rb_three is listed second. Any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.rb_one:
                onCropClick.onCropClick(1);
                break;
            case R.id.rb_two:
                onCropClick.onCropClick(2);
                break;
            case R.id.rb_three:
                onCropClick.onCropClick(3);
                break;
            default:
                break;
        }
    }

}
