/*
 * Shows a three-column grid of watermarks for one category, fetched from the server on every
 * resume, and reports a picked mark to a WaterChooseInterface listener. The category travels in
 * the fragment arguments, and initData restores it and the listener before it builds the adapter.
 * A click first records the model in the local LitePal database, unless a row with the same
 * template id exists, then downloads the mark file and passes its path to the listener. The VIP
 * callback opens VipUpdateActivity, and type-12 DataOperatMessage events rebind the grid.
 */
package cn.privitor.watermark.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.WaterMarkListAdapter;
import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;
import cn.zalronor.inputmethod.utils.FileUtils;

import com.thl.commonframe.http.download.DownloadListener;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class WaterMarkFragment extends MyBaseFragment {
    /**
     * These are the argument keys. The constructor writes only the category key, so the listener
     * key yields a value only if a caller adds it to the arguments.
     */
    public static final String para_waterModel = "para_waterModel";
    public static final String para_waterChooseInterface = "para_waterChooseInterface";
    private WaterClassfyModel waterClassfyModel;
    private WaterChooseInterface waterChooseInterface;
    private WaterMarkListAdapter waterMarkListAdapter;

    @BindView(R.id.fw_rv_watermark)
    RecyclerView fwRvWatermark;

    public WaterMarkFragment() {
    }

    public WaterMarkFragment(WaterClassfyModel waterClassfyModel, WaterChooseInterface waterChooseInterface) {
        this.waterClassfyModel = waterClassfyModel;
        this.waterChooseInterface = waterChooseInterface;
        // The arguments outlive the system's re-creation through the no-argument constructor.
        setArguments(new Bundle());
        getArguments().putSerializable(para_waterModel, waterClassfyModel);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_water_mark;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        // Arguments, when present, replace the constructor values; the listener only when they
        // carry one. Both are read as Serializable, so a listener passed this way must be
        // Serializable. A page the system restored has no listener of its own, and its host
        // activity is the listener then.
        if (null != getArguments()) {
            waterClassfyModel = (WaterClassfyModel) getArguments().getSerializable(para_waterModel);
            if (getArguments().containsKey(para_waterChooseInterface)) {
                waterChooseInterface = (WaterChooseInterface) getArguments().getSerializable(para_waterChooseInterface);
            }
        }
        if (waterChooseInterface == null && mContext instanceof WaterChooseInterface) {
            waterChooseInterface = (WaterChooseInterface) mContext;
        }
        fwRvWatermark.setLayoutManager(new GridLayoutManager(getContext(), 3));
        waterMarkListAdapter = new WaterMarkListAdapter(new ArrayList<>());
        fwRvWatermark.setAdapter(waterMarkListAdapter);
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched on every resume. waterClassfyModel must be non-null by then,
        // because its value goes into the request.
        getDetailListByItemIdAll();
    }

    protected void initEvent() {
        waterMarkListAdapter.setOnItemClickListener(new WaterMarkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel waterModel) {
                // Saving only when no row with this template id exists keeps one local copy per
                // template. WaterMarkEditFragment later lists these saved rows.
                if (LitePal.where("F_TempletId = ?", waterModel.getF_TempletId()).find(WaterModel.class).size() <= 0) {
                    waterModel.save();
                }
                String fileUrl = waterModel.getF_MarkFileUrl();
                // The cached file is named after the URL's text following its last slash, in the
                // same folder the other fragments use.
                String targetPath = FileUtils.getExternalStorageCachePath(mContext, "/grabcut/cache/jgw/") + fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                WaterMarkMethodRequest.downloadWaterMark(mContext, waterModel.getF_MarkFileUrl(), targetPath, new DownloadListener() {
                    @Override
                    public void onStartDownload() {
                    }

                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onFinishDownload(File file) {
                        // The listener receives the absolute path prefixed with "File:" and is
                        // then told to dismiss. The start, progress and failure callbacks take no
                        // action.
                        waterChooseInterface.onSvgSelect("File:" + file.getAbsolutePath());
                        waterChooseInterface.onDismiss();
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onClickVip() {
                readyGo(VipUpdateActivity.class);
            }
        });
    }

    private void getDetailListByItemIdAll() {
        // The category's value is sent with the request. A successful response replaces the
        // adapter's list, and any other response leaves the grid unchanged.
        WaterMarkMethodRequest.GetDetailListByItemIdAll("1990-01-01", waterClassfyModel.getValue(), new BaseObserver<BaseEntity_NaJing<List<WaterModel>>>() {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterModel>> naJing) {
                if (naJing.isSuccess()) {
                    waterMarkListAdapter.setWaterModelList(naJing.getData());
                }
            }
        });
    }

    /**
     * 更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage event) {
        // Only type 12 triggers a rebind of the list already held. Nothing is refetched, and other
        // types are ignored.
        if (event.getType() == 12) {
            waterMarkListAdapter.notifyDataSetChanged();
        }
    }
}
