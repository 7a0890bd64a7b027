/*
 * Shows a horizontal strip of watermarks for editing: two blank models followed by up to 20 models
 * saved in the local LitePal database, rebuilt on every resume. Clicks reach the
 * WaterChooseInterface listener by three paths. A model downloads its mark file and reports the
 * path. The text action passes a new CellText. The image action opens a single-image picker,
 * stores a compressed copy of the pick and passes it on as a sized square CellImg. initData must
 * create the adapter before onResume fills it.
 */
package cn.privitor.watermark.ui.fragment;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.WaterMarkEditListAdapter;
import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.ui.fragment.MyBaseFragment;
import cn.zalronor.inputmethod.utils.FileUtils;

import com.rx.img.RxImagePicker;
import com.rx.img.bean.Image;
import com.thl.commonframe.config.AppFileConfig;
import com.thl.commonframe.http.BaseObserver;
import com.thl.commonframe.http.download.DownloadListener;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.utils.BitmapUtil;
import com.thl.utils.FileUtil;

import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellText;
import com.syvilor.library.svgmarkloader.cell.MarkFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WaterMarkEditFragment extends MyBaseFragment {
    private WaterClassfyModel waterClassfyModel;
    private WaterChooseInterface waterChooseInterface;
    private WaterMarkEditListAdapter waterMarkEditListAdapter;

    @BindView(R.id.fw_rv_watermark)
    RecyclerView fwRvWatermark;
    public WaterMarkEditFragment() {
    }

    public WaterMarkEditFragment(WaterClassfyModel waterClassfyModel, WaterChooseInterface waterChooseInterface) {
        this.waterClassfyModel = waterClassfyModel;
        this.waterChooseInterface = waterChooseInterface;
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fwRvWatermark.setLayoutManager(layoutManager);
        waterMarkEditListAdapter = new WaterMarkEditListAdapter(mContext);
        fwRvWatermark.setAdapter(waterMarkEditListAdapter);
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up models saved meanwhile, such as those
        // WaterMarkFragment stores when an item is clicked.
        getSavedWaterModelList();
    }

    protected void initEvent() {
        waterMarkEditListAdapter.setOnItemClickListener(new WaterMarkEditListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel waterModel) {
                doClickModel(waterModel);
            }

            @Override
            public void addTextCell() {
                CellText cellText = new CellText();
                waterChooseInterface.onTextSelect(cellText);
            }

            @Override
            public void addPngCell() {
                // The picker is limited to one image, without the camera entry. Its result arrives
                // through the observer below.
                RxImagePicker.with()
                        .single(true)
                        .showCamera(false)
                        .start(WaterMarkEditFragment.this)
                        .subscribe(new BaseObserver<List<Image>>() {
                            @Override
                            public void onNext(List<Image> images) {
                                // A null or empty result is ignored. Only the first image is used.
                                if (images != null && images.size() != 0) {
                                    Image image = images.get(0);
                                    String resUrl = image.path;
                                    String mediaFile = AppFileConfig.getMediaFile();
                                    // The pick is written to a new path under the app's media
                                    // folder, with 600 and 600 as BitmapUtil's size arguments. The
                                    // bitmap is then read back from that copy, not from the picked
                                    // file.
                                    String compressPath = FileUtil.getNewFilePath(resUrl, mediaFile);
                                    BitmapUtil.saveBitmapAsFile(resUrl, compressPath, 600, 600);
                                    Bitmap bitmap = BitmapUtil.getBitmapFromFile(compressPath);
                                    // A null bitmap means the copy could not be read, so the user
                                    // sees a short failure toast instead.
                                    if (bitmap != null) {
                                        selectImage(bitmap);
                                    } else {
                                        Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void success(List<Image> images) {
                            }
                        });
            }
        });
    }

    /**
     * The cell is square, and its side is the bitmap's longer edge capped at 400. A 1200×800
     * bitmap gives 400×400, and a 300×200 one gives 300×300. Without a listener nothing happens.
     */
    private void selectImage(Bitmap bitmap) {
        if (waterChooseInterface != null) {
            CellImg imgCell = (CellImg) MarkFactory.getMarkCell(MarkFactory.ViewType.IMAGE);
            int max = bitmap.getWidth();
            if (max < bitmap.getHeight()) {
                max = bitmap.getHeight();
            }
            if (max > 400) {
                imgCell.setWidth(400);
                imgCell.setHeight(400);
            } else {
                imgCell.setWidth(max);
                imgCell.setHeight(max);
            }
            imgCell.setPngBitmap(bitmap);
            waterChooseInterface.onPictureSelect(imgCell);
        }
    }

    private void doClickModel(WaterModel waterModel) {
        // Uses the same cache naming as JigsawWordFragment: the file is named after the URL's text
        // following its last slash.
        String fileUrl = waterModel.getF_MarkFileUrl();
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
                // Here a missing listener turns a finished download into a no-op. When a listener
                // is present, it receives the "File:"-prefixed path and then the dismiss call.
                if(waterChooseInterface != null){
                    waterChooseInterface.onSvgSelect("File:" + file.getAbsolutePath());
                    waterChooseInterface.onDismiss();
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    private void getSavedWaterModelList() {
        // Two empty models always head the list, ahead of the saved ones, so the adapter receives
        // at most 22 entries. They are created fresh on each call and never stored.
        List<WaterModel> waterModelList = new ArrayList<>();
        WaterModel e0 = new WaterModel();
        waterModelList.add(e0);
        WaterModel e1 = new WaterModel();
        waterModelList.add(e1);

        // limit(20) caps how many saved rows are read. With no order clause, the database decides
        // which twenty are returned.
        List<WaterModel> savedWaterModels = LitePal.limit(20).find(WaterModel.class);
        waterModelList.addAll(savedWaterModels);

        waterMarkEditListAdapter.setList(waterModelList);
    }
}
