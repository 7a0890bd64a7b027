/*
 * Shows tuya items in a four-column grid and reports the user's picks to a host listener. initData
 * sets up the grid with spacing, an empty adapter, the list request and the adapter callbacks.
 * Tapping an item downloads its file into the jgw cache folder, then passes the saved file's
 * absolute path to the host's onItemClickListener. The adapter's eraser action is forwarded to the
 * host as onEraser, and a message of type 12 redraws the grid.
 */
package cn.privitor.watermark.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.JigsawTuyaAdapter;
import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.custom.GridSpacingItemDecoration;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.thl.commonframe.http.download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JigsawTuyaFragment extends MyBaseFragment {


    @BindView(R.id.fw_rv_watermark)
    RecyclerView fwRvWatermark;

    private JigsawTuyaAdapter jigsawTuyaAdapter;

    /**
     * Set by the host through setOnItemClickListener. Both of its methods are called without a
     * check, so it must be set before the user taps an item or the eraser.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_jigsaw_tuya;
    }


    @Override
    public void initializeView() {
        super.initializeView();
    }

    @Override
    public void initData() {
        fwRvWatermark.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MyUtils.optimizeRecyclerView(fwRvWatermark);
        // Converts 12 dp to pixels for the current screen density; the decoration uses the same
        // column count of 4 as the layout manager.
        int space = GraphicUtils.dp2px(12.0f);
        fwRvWatermark.addItemDecoration(new GridSpacingItemDecoration(4, space, true));
        // The adapter starts empty. Items arrive later, through setWaterModelList, when the list
        // request succeeds.
        jigsawTuyaAdapter = new JigsawTuyaAdapter(new ArrayList<>());
        fwRvWatermark.setAdapter(jigsawTuyaAdapter);
        getTuyaDetailList();
        initEvent();
    }

    protected void initEvent() {
        jigsawTuyaAdapter.setOnItemClickListener(new JigsawTuyaAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel waterModel) {
                doClickModel(waterModel);
            }

            @Override
            public void onItemEraser() {
                 mOnItemClickListener.onEraser();
            }
        });
    }

    private void doClickModel(WaterModel waterModel) {

        String downloadUrl = waterModel.getF_MarkFileUrl();
        // The local file name is the part of the URL after its last slash, so items whose URLs end
        // the same way write to the same cache file.
        String downLoadPath = FileUtils.getExternalStorageCachePath(mContext,"/grabcut/cache/jgw/") + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        WaterMarkMethodRequest.downloadWaterMark(mContext,waterModel.getF_MarkFileUrl(), downLoadPath, new DownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinishDownload(File file) {
                // Only a finished download reaches the host, as an absolute file path. The start,
                // progress and failure callbacks do nothing.
                mOnItemClickListener.onItemClickListener(file.getAbsolutePath());
            }

            @Override
            public void onFail(Throwable errorInfo) {

            }
        });

    }

    private void getTuyaDetailList() {
        // If the response does not succeed, the adapter keeps the list it already has, which is
        // empty on first load.
        WaterMarkMethodRequest.GetTuyaDetailList(new BaseObserver<BaseEntity_NaJing<List<WaterModel>>>() {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterModel>> response) {
                if (response.isSuccess()) {
                    jigsawTuyaAdapter.setWaterModelList(response.getData());
                }
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage dataOperatMessage) {
        int type = dataOperatMessage.getType();
        // Other message types are ignored. Type 12 redraws the current items without requesting
        // them again.
        if (type == 12) {
            jigsawTuyaAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Implemented by the host: imgPath is the absolute path of a downloaded item file, and
     * onEraser is called when the adapter reports its eraser action.
     */
    public interface OnItemClickListener {

        void onItemClickListener(String imgPath);

        void onEraser();
    }

}
