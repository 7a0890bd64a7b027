/*
 * Shows a two-column grid of watermark models fetched from the server and hands the chosen one to
 * a WaterChooseInterface listener. initData builds the grid and its adapter, then starts the list
 * request and wires the adapter's click callbacks, so the adapter exists before any response,
 * click or event reaches it. Clicking a model downloads its mark file into a cache folder and,
 * once that finishes, passes the file path to the listener and asks it to dismiss. The text-cell
 * callback passes a new CellText instead. A main-thread event subscriber rebinds the grid when a
 * type-12 DataOperatMessage arrives.
 */
package cn.privitor.watermark.ui.fragment;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.adapter.JigsawWordAdapter;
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

import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellText;
import com.syvilor.library.svgmarkloader.cell.MarkFactory;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import com.thl.commonframe.http.download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JigsawWordFragment extends MyBaseFragment {
    private WaterChooseInterface waterChooseInterface;
    /**
     * Created in initData. initEvent, the list response and updateUI all dereference it, so each
     * of them relies on initData having run first.
     */
    private JigsawWordAdapter jigsawWordAdapter;

    @BindView(R.id.fw_rv_watermark)
    RecyclerView fwRvWatermark;

    public JigsawWordFragment() {
    }
    /**
     * Only this constructor sets the listener. The no-argument one, which the system uses when it
     * restores the fragment, leaves it null, and initializeView then takes the host activity.
     */
    public JigsawWordFragment(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_jigsaw_word;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // A listener passed to the constructor is kept. Only when none was given does a host
        // activity that implements the interface take its place.
        if (waterChooseInterface == null && mContext instanceof WaterChooseInterface) {
            waterChooseInterface = (WaterChooseInterface) mContext;
        }
    }

    @Override
    public void initData() {
        fwRvWatermark.setLayoutManager(new GridLayoutManager(mContext, 2));
        MyUtils.optimizeRecyclerView(fwRvWatermark);
        // The span count 2 given to the decoration matches the GridLayoutManager's span count.
        // Change both together, or the spacing will not line up with the columns.
        int spacing = GraphicUtils.dp2px(12.0f);
        fwRvWatermark.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        // The adapter starts empty. It fills only when the request in getWenZiDetailList
        // succeeds.
        jigsawWordAdapter = new JigsawWordAdapter(new ArrayList<>());
        fwRvWatermark.setAdapter(jigsawWordAdapter);
        getWenZiDetailList();
        initEvent();
    }

    protected void initEvent() {
        jigsawWordAdapter.setOnItemClickListener(new JigsawWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel waterModel) {
                doClickModel(waterModel);
            }

            @Override
            public void addTextCell() {
                // Built through CellText.createCellText, while WaterMarkEditFragment uses the
                // plain constructor. A new text cell is made on every tap.
                CellText cellText = CellText.createCellText();
                waterChooseInterface.onTextSelect(cellText);
            }

            @Override
            public void addPngCell() {
            }
        });
    }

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

    /**
     * The cached file is named after the URL's text following its last slash, so ".../marks/a.svg"
     * becomes "a.svg" in the cache folder. A URL with no slash keeps its whole text, because
     * lastIndexOf gives -1 and substring then starts at 0.
     */
    private void doClickModel(WaterModel waterModel) {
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
                // The listener gets the absolute path prefixed with "File:" and is told to dismiss
                // right after. The start, progress and failure callbacks take no action.
                waterChooseInterface.onSvgSelect("File:" + file.getAbsolutePath());
                waterChooseInterface.onDismiss();
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    private void getWenZiDetailList() {
        WaterMarkMethodRequest.GetWenZiDetailList(new BaseObserver<BaseEntity_NaJing<List<WaterModel>>>() {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterModel>> naJing) {
                // Only a successful response replaces the adapter's list. Otherwise the grid keeps
                // what it had, which is empty on first load.
                if (naJing.isSuccess()) {
                    jigsawWordAdapter.setWaterModelList(naJing.getData());
                }
            }
        });
    }

    /**
     * 更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage event) {
        // Only type 12 triggers a full rebind of the current list. Other types are ignored, and
        // nothing is refetched from the server.
        if (event.getType() == 12) {
            jigsawWordAdapter.notifyDataSetChanged();
        }
    }

}
