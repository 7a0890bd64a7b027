/*
 * Shows jigsaw templates from the server in a two-column grid and downloads a template's file when
 * its item is tapped. initData builds an empty list and adapter, attaches them to the bound
 * RecyclerView, starts the list request and then sets the item listener. A tap first requests
 * storage read and write permission. Only when permission is granted does the download start, into
 * a cache folder, with the file named after the last segment of its URL. An EventBus handler
 * redraws the grid on the main thread when a message of type 12 arrives.
 */
package cn.privitor.watermark.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.JigsawAdapter;
import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.config.MyServiceConfig;
import cn.zalronor.inputmethod.listener.IOnGrantedPermission;
import cn.zalronor.inputmethod.message.DataOperatMessage;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.thl.commonframe.R;
import com.thl.commonframe.http.download.DownloadListener;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JigsawFragment extends MyBaseFragment {

    public static final String TYPE = "operation_type";
    public static final String MAX_CHOOSE = "max_choose";
    private List<WaterModel> jigsawList;
    private JigsawAdapter jigsawAdapter;
    /**
     * The recycler id comes from com.rx.img.R and ll_no_content from com.thl.commonframe.R.
     * JigsawFragment_ViewBinding looks them up through the same two classes, so moving either id
     * means changing both files.
     */
    @BindView(com.rx.img.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLayout;

    @Override
    public int thisLayoutResourceId() {
        // The plain R import here points to com.thl.commonframe, so this layout is named with its
        // full package.
        return cn.zalronor.inputmethod.R.layout.fragment_jigsaw;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(mContext).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        jigsawList = new ArrayList<>();
        // The adapter must exist before getJigsawDetailList and initEvent run, because both of
        // them use jigsawAdapter.
        jigsawAdapter=new JigsawAdapter(jigsawList,mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(jigsawAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(recyclerView);
        getJigsawDetailList();
        initEvent();
    }


    private void getJigsawDetailList() {
        // A successful response replaces jigsawList with the server's list, hands it to the
        // adapter and redraws the grid. If the response does not succeed, the grid keeps the items
        // it already shows.
        WaterMarkMethodRequest.getJigsawDetailList(new BaseObserver<BaseEntity_NaJing<List<WaterModel>>>(mContext) {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterModel>> response) {
                if (response.isSuccess()) {
                    jigsawList = response.getData();
                    jigsawAdapter.setWaterModelList(jigsawList);
                    jigsawAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    protected void initEvent() {
        jigsawAdapter.setOnItemClickListener(new JigsawAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel waterModel) {

                // Permission is requested on every tap. doClickWaterModel runs only from the
                // granted callback, so no download starts without storage access.
                MyUtils.requestGrantedPermissions(mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new IOnGrantedPermission() {
                    @Override
                    public void granted() {
                        doClickWaterModel(waterModel);
                    }
                });
            }
        });
    }

    private void doClickWaterModel(WaterModel waterModel) {
        String downloadUrl = waterModel.getF_MarkFileUrl();
        // The file name is the text after the last slash: for "mark/a/b.png", lastIndexOf gives 6,
        // so the name is "b.png". A URL with no slash gives -1, so the whole URL is used. Two URLs
        // that end the same way share one cache file.
        String downLoadPath = FileUtils.getExternalStorageCachePath(mContext, "/grabcut/cache/jgw/") + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        LogUtils.d("thl eee: downLoadPath:" +downLoadPath+ " waterModel.getF_MarkFileUrl():" + waterModel.getF_MarkFileUrl());
        // The request address is WATERMARK_BASE_URL followed by the stored file URL, while the
        // local file name comes from the stored URL alone.
        WaterMarkMethodRequest.downloadWaterMark(mContext,MyServiceConfig.WATERMARK_BASE_URL + waterModel.getF_MarkFileUrl(), downLoadPath, new DownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinishDownload(File file) {
                waterModel.getF_IsDefault();
            }

            @Override
            public void onFail(Throwable errorInfo) {
                // Any download failure shows one short toast asking the user to check the network;
                // nothing is retried.
                Toast.makeText(mContext, "出现异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更新UI
     */
    private void showOrHideNoContentHint() {
        if (jigsawAdapter == null) return;
        if (jigsawAdapter.getItemCount() == 0) {
            noContentLayout.setVisibility(View.VISIBLE);
        } else {
            noContentLayout.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage dataOperatMessage) {
        // Messages of any other type are ignored. Type 12 only redraws the current items and does
        // not fetch the list again.
        int type = dataOperatMessage.getType();
        if (type == 12
                ) {
            jigsawAdapter.notifyDataSetChanged();
        }
    }




}
