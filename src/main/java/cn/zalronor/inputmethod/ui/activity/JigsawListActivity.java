/*
 * Shows jigsaw templates in a two-column grid filled from a server request, then turns a tapped
 * template into a jigsaw session. A tap asks for storage permissions and downloads the template's
 * mark file into a cache folder. It then opens a media picker that needs an exact number of photos
 * and starts JigsawActivity with the chosen images and the downloaded file. The list and the
 * adapter are built in initData before the request is sent and before initEvent attaches the click
 * listener, because both need the adapter.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.JigsawAdapter;
import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.privitor.watermark.ui.activity.JigsawActivity;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.config.MyServiceConfig;
import cn.zalronor.inputmethod.listener.IOnGrantedPermission;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.cmcy.medialib.utils.MediaSelector;
import com.thl.commonframe.http.download.DownloadListener;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼图列表页
 */
public class JigsawListActivity extends MyBaseAppActivity {

    /**
     * Filled by JigsawListActivity_ViewBinding, which throws if the layout has no view with this
     * id.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_content)
    LinearLayout noContentLayout;

    //拼图模版列表
    private List<WaterModel> jigsawList;
    /**
     * 拼图适配器
     */
    private JigsawAdapter jigsawAdapter;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_jigsaw_list;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("拼图模版", true);
        // Makes the status bar transparent and switches its icons and text to black so they stay
        // visible on a light page.
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        super.initData();

        // Starts with an empty list so the grid can be shown at once; it stays empty until a
        // successful response arrives.
        jigsawList = new ArrayList<>();
        jigsawAdapter = new JigsawAdapter(jigsawList, this);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(jigsawAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(recyclerView);

        //获取拼图模版列表
        getJigsawDetailList();
        // Must run after the adapter is created, since initEvent sets the click listener on
        // jigsawAdapter.
        initEvent();

    }

    private void getJigsawDetailList() {

        WaterMarkMethodRequest.getJigsawDetailList(new BaseObserver<BaseEntity_NaJing<List<WaterModel>>>(mContext) {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterModel>> response) {
                // A failed response leaves the grid as it was, which on first load means empty.
                if (response.isSuccess()) {
                    // The field is replaced by the response list, and the adapter is given that
                    // same list, so both refer to the data now shown; the whole grid is then
                    // redrawn.
                    jigsawList = response.getData();
                    jigsawAdapter.setWaterModelList(jigsawList);
                    jigsawAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    protected void initEvent() {
        // Every tap asks again for read and write storage; the download starts only from
        // granted(), so a denied request does nothing here.
        jigsawAdapter.setOnItemClickListener(waterModel -> {
            MyUtils.requestGrantedPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, new IOnGrantedPermission() {
                @Override
                public void granted() {
                    doClickWaterModel(waterModel);
                }
            });
        });
    }

    private void doClickWaterModel(WaterModel waterModel) {
        String markFileUrl = waterModel.getF_MarkFileUrl();
        String downLoadPath = FileUtils.getExternalStorageCachePath(this, "/grabcut/cache/jgw/");
        // The file name is the last path segment of the URL. For example, "mark/t1.svg" has its
        // last slash at index 4, so substring(5) gives "t1.svg", which is appended to the cache
        // folder. A URL with no slash gives -1 + 1 = 0 and keeps the whole string.
        downLoadPath = downLoadPath + markFileUrl.substring(markFileUrl.lastIndexOf("/") + 1);
        LogUtils.d("thl eee: downLoadPath:" + downLoadPath + " waterModel.getF_MarkFileUrl():" + waterModel.getF_MarkFileUrl());

        // The stored URL is relative, so the download address is WATERMARK_BASE_URL followed by
        // it, while the local name uses only its last segment.
        WaterMarkMethodRequest.downloadWaterMark(mContext, MyServiceConfig.WATERMARK_BASE_URL + waterModel.getF_MarkFileUrl(),
                downLoadPath, new DownloadListener() {
                    @Override
                    public void onStartDownload() {

                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFinishDownload(File file) {
                        // getF_IsDefault is used as the number of photos the template needs. It is
                        // set as both maximum and minimum, so the picker accepts exactly that
                        // many.
                        int photoCount = waterModel.getF_IsDefault();

                        MediaSelector.get(mContext).showCamera(false)
                                .setSelectMode(1)
                                .setMaxCount(photoCount).setMinCount(photoCount)
                                .setMediaType(1)
                                .setListener(list -> {
                                    // The downloaded file's path travels in the same bundle as the
                                    // picked images, so JigsawActivity receives the template and
                                    // the photos together.
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("imageList", list);
                                    bundle.putString("svgPath", file.getAbsolutePath());
                                    MyUtils.startActivity(mContext, JigsawActivity.class, bundle);
                                }).jump();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Any download failure only shows this toast; nothing is retried and the
                        // user must tap the template again.
                        Toast.makeText(mContext, "出现异常，请检查网络", Toast.LENGTH_SHORT).show();

                    }
                });
    }

}
