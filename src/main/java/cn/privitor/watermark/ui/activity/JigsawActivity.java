/*
 * Builds a photo collage from the images and the SVG template path passed in the extras, then lets
 * the user add text, watermarks and doodles and export the result as a JPEG. getBundleExtras
 * decodes each image and turns it upright into bitmapList. initData parses the template into a
 * CellGroup, sizes and scales myMixView to the screen width, fills its cells from bitmapList and
 * shows the watermark fragment. Three bottom tabs swap fragments in one container through
 * switchFragment, which tracks currentFragment, and only the doodle tab lets the edit group take
 * touches. Long-pressing a cell remembers it in mCellPath and opens the media picker, whose result
 * replaces that cell's bitmap.
 */
package cn.privitor.watermark.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.privitor.watermark.custom.doodling.MyDoodlingView;
import cn.privitor.watermark.custom.doodling.MyDoodlingViewGroup;
import cn.privitor.watermark.ui.fragment.JigsawTuyaFragment;
import cn.privitor.watermark.ui.fragment.JigsawWordFragment;
import cn.privitor.watermark.ui.fragment.WaterMarkTypeFragment;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.utils.BitmapUtils;
import cn.zalronor.inputmethod.utils.GraphicUtils;
import cn.zalronor.inputmethod.utils.MyCommonUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.cmcy.medialib.utils.MediaSelector;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syvilor.library.photoEdit.view.MyMixView;
import com.syvilor.library.photoEdit.view.PhotoEditorView;
import com.syvilor.library.svgmarkloader.SVGMark;
import com.syvilor.library.svgmarkloader.SVGMarkDomParser;
import com.syvilor.library.svgmarkloader.cell.CellGroup;
import com.syvilor.library.svgmarkloader.cell.CellImg;
import com.syvilor.library.svgmarkloader.cell.CellPath;
import com.syvilor.library.svgmarkloader.cell.CellText;
import cn.privitor.watermark.dialog.WaterChooseInterface;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the watermark fragment as its WaterChooseInterface, so text, picture and SVG
 * choices made there come back to onTextSelect, onPictureSelect and onSvgSelect.
 */
public class JigsawActivity extends BaseWaterMarkerActivity implements WaterChooseInterface {

    @BindView(R.id.myMixView)
    MyMixView myMixView;
    @BindView(R.id.aj_dv_doodlingView)
    MyDoodlingView ajDvDoodlingView;
    @BindView(R.id.ajh_rl_edit)
    PhotoEditorView mAjhRlEdit;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.ad_word)
    TextView adWord;
    @BindView(R.id.ad_watermark)
    TextView adWatermark;
    @BindView(R.id.ad_doodling)
    TextView adDoodling;
    @BindView(R.id.ad_dragView)
    LinearLayout adDragView;
    @BindView(R.id.ad_introduce_head)
    TextView adIntroduceHead;
    @BindView(R.id.ad_framelayout)
    FrameLayout adFramelayout;
    @BindView(R.id.list)
    ScrollView list;
    @BindView(R.id.ajh_mvg_edit_group)
    MyDoodlingViewGroup mAjhMvgEditGroup;
    /**
     * Template file path from the extras; initData adds the "File:" prefix before parsing it.
     */
    private String svgPath;
    /**
     * Upright bitmaps in extras order, handed to myMixView.initCellGroup; an image whose file
     * cannot be opened is skipped, so this list can be shorter than imageList.
     */
    private List<Bitmap> bitmapList;
    private SVGMark mark;
    private WaterMarkTypeFragment waterMarkTypeFragment; //加水印
    private JigsawWordFragment jigsawWordFragment; //加文字
    private JigsawTuyaFragment jigsawTuyaFragment; //加涂鸦
    /**
     * Null only until the first switchFragment call; switchFragment's show branch hides it without
     * a null check.
     */
    private Fragment currentFragment = null; //当前显示的fragment对象
    /**
     * Cell last long-pressed in myMixView; the picker listener in goSelectImage writes the chosen
     * bitmap into it.
     */
    private CellPath mCellPath;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no imageList, or an empty one, bitmapList stays empty.
        ArrayList<String> imageList = extras.getStringArrayList("imageList");
        svgPath = extras.getString("svgPath");
        bitmapList = new ArrayList<>();
        if (imageList!=null&&imageList.size()>0){
            for (int i = 0; i < imageList.size(); i++) {
                try {
                    String imgPath = imageList.get(i);
                    //需要处理部分设备和相机矫正问题
                    FileInputStream fis = new FileInputStream(imgPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    // The decoded bitmap is rotated by the degree BitmapUtils reports for the
                    // path, so a photo stored sideways displays upright in its cell.
                    int degree = BitmapUtils.getBitmapDegree(imgPath);
                    //把图片旋转为正的方向
                    Bitmap newbitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
                    bitmapList.add(newbitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_jigsaw_sliding_pannel;
    }

    @Override
    public void initializeView() {
        super.initializeView();

        // The title bar gets a "完成" menu; onClick treats a click on R.id.pub_title_menu as the
        // finish action.
        super.initPubTitleBar("图片拼图", true, "完成");
        // Looks up the spacing seek bar and its root for the inherited mSeekBar and mSeekBarRoot
        // fields.
        initSeekBar();
    }

    @Override
    public void initData() {
        super.initData();

        slidingLayout.setPanelHeight(GraphicUtils.dp2px(105)); //设置面板的高度
        // Only adDragView drags the panel, so touches inside the fragment area do not move it.
        slidingLayout.setDragView(adDragView);

        SVGMarkDomParser parser = new SVGMarkDomParser();
        try {
            // On a parse failure initData returns here, so no fragment is shown and initEvent
            // never attaches the tab and cell listeners.
            mark = parser.parse("File:" + svgPath);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        CellGroup cellGroup = mark.toCellGroup();

        //更新拼图模版数据
        updateJigSaw(cellGroup);

        // The watermark fragment is shown first with its tab bold; the word and doodle fragments
        // are only created here and are added the first time their tab is clicked.
        waterMarkTypeFragment = new WaterMarkTypeFragment();
        waterMarkTypeFragment.setWaterChooseInterface(this);
        //事务管理器
        switchFragment(waterMarkTypeFragment);
        doTextRestore(adWatermark);
        jigsawWordFragment = new JigsawWordFragment(this);
        jigsawTuyaFragment = new JigsawTuyaFragment();

        // mPhotoEditor, used by doFinish and the selection callbacks, is an inherited field.
        usePhotoEditor(mAjhRlEdit);

        String introduceContent = getResources().getString(R.string.jigsaw_tv_introduce);
        // Html.fromHtml renders the markup stored in the string resource.
        adIntroduceHead.setText(Html.fromHtml(introduceContent));

        initEvent();
    }

    protected void initEvent() {
        // Picking a doodle image makes it the doodle view's bitmap shader and the eraser passes
        // null; both collapse the panel so the picture can be drawn on.
        jigsawTuyaFragment.setOnItemClickListener(new JigsawTuyaFragment.OnItemClickListener() {
            @Override
            public void onItemClickListener(String imgPath) { //图层点击事件
                Bitmap bitmap = BitmapUtils.getSmallBitmap(imgPath);
                ajDvDoodlingView.setBitmapShader(bitmap);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            @Override
            public void onEraser() { //橡皮擦事件
                ajDvDoodlingView.setBitmapShader(null);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        myMixView.setLongClick(cellPath -> {
            mCellPath = cellPath;
            goSelectImage();
        });
        adWord.setOnClickListener(view -> {
            switchFragment(jigsawWordFragment);  //加载加文字
            // Text and watermark tabs switch touch off on the edit group; only the doodle tab
            // switches it on so strokes reach the doodle view.
            mAjhMvgEditGroup.setCanTouch(false);
            doTextRestore(adWord);  //设置底部菜单粗体
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED); //展开面板
        });
        adWatermark.setOnClickListener(view -> {
            switchFragment(waterMarkTypeFragment);  //加载加水印
            mAjhMvgEditGroup.setCanTouch(false);
            doTextRestore(adWatermark);
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        });
        adDoodling.setOnClickListener(view -> {
            switchFragment(jigsawTuyaFragment); //加载加涂鸦
            mAjhMvgEditGroup.setCanTouch(true);
            doTextRestore(adDoodling);
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            // The bubble hint appears only on the first doodle-tab click of this activity
            // instance, 200 ms later; the flag is cleared at once rather than when the bubble
            // shows.
            if (isFirstClick) {
                adDoodling.postDelayed(() -> {
                    runOnUiThread(() -> {
                        BubbleLayout bl = new BubbleLayout(mContext);
                        bl.setBubbleRadius(200);   //设置气泡的背景圆角 radius value
                        BubbleDialog bubbleDialog = new BubbleDialog(JigsawActivity.this)
                                .setBubbleLayout(bl)
                                .addContentView(LayoutInflater.from(JigsawActivity.this).inflate(R.layout.dialog_view3, null))
                                .setClickedView(adDoodling)
                                .setPosition(BubbleDialog.Position.TOP, BubbleDialog.Position.RIGHT)
                                .softShowUp()
                                .autoPosition(Auto.UP_AND_DOWN);

                        bubbleDialog.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0)
                                .setThroughEvent(false, true)
                                .show();
                    });
                }, 200);
                isFirstClick = false;
            }
        });
    }

    private boolean isFirstClick = true;

    private void goSelectImage() {
        // The picker is launched on the UI thread; its listener takes only the first path in the
        // returned list.
        mContext.runOnUiThread(() -> {
            MediaSelector.get(mContext)
                    .showCamera(false)
                    .setSelectMode(0)
                    .showCamera(false)
                    .setMediaType(1)
                    .setListener(list -> {
                        try {
                            //需要处理部分设备和相机矫正问题
                            String imgPath = list.get(0);
                            FileInputStream fis = new FileInputStream(imgPath);
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            fis.close();
                            int degree = BitmapUtils.getBitmapDegree(imgPath);
                            //把图片旋转为正的方向
                            Bitmap newbitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
                            mCellPath.setBitmap(newbitmap);
                            mCellPath.setClicked(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }).jump();
        });
    }

    private void doFinish() {
        // The helper box and help lines are hidden so they are not captured in the exported image;
        // help lines are turned back on right after saving.
        mPhotoEditor.clearHelperBox();
        myMixView.setShowHelpLine(false);
        // Captures the edit group, which updateJigSaw sized to the scaled template, so the export
        // matches what is on screen.
        Bitmap bitmap = BitmapUtils.getViewBitmap(mAjhMvgEditGroup);
        // Each export gets a new name from the current millisecond time under the cache path, so
        // earlier exports are not overwritten.
        String path = MyCommonUtils.getCachePath(mContext) + System.currentTimeMillis() + ".jpeg";
        //保存bitmap到指定路径
        BitmapUtils.saveToSdCard(path, bitmap);
        myMixView.setShowHelpLine(true);
        Bundle bundle = new Bundle();
        bundle.putString("type", "jigsawType");
        bundle.putString(MyConstant.IMG_PATH, path);
        // PhotoShareActivity reads "type" and IMG_PATH; "jigsawType" selects the collage analytics
        // label there.
        MyUtils.startActivity(mContext, PhotoShareActivity.class, bundle);

        UmengConstant.addBuriedPoint("拼图-完成按钮");
        ajDvDoodlingView.destroyDrawingCache();
        mAjhMvgEditGroup.destroyDrawingCache();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pub_title_menu) {
            doFinish();
        }
    }


    protected void initSeekBar() {
        mSeekBarRoot = findViewById(R.id.seek_bar_root);//seekbar的根布局
        mSeekBar = findViewById(R.id.sb_spacty);//拼图间隙调节框
    }

    /*设置底部菜单恢复粗体*/
    private void doTextRestore(TextView tv) {
        // Resets all three tabs to normal and unselected first, so exactly one tab ends bold and
        // selected.
        adWord.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        adWatermark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        adDoodling.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        adWord.setSelected(false);
        adWatermark.setSelected(false);
        adDoodling.setSelected(false);

        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setSelected(true);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onTextSelect(CellText cellText) {
        // Adds the chosen text as a layer in the photo editor and collapses the panel to show it.
        mPhotoEditor.addCellText(cellText);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); //折叠面板
    }

    @Override
    public void onPictureSelect(CellImg cellImg) {
        mPhotoEditor.addCellPng(cellImg); //加水印图层
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); //折叠面板
    }

    @Override
    public void onSvgSelect(String svgPath) {
        // Unlike initData, the path is parsed without the "File:" prefix; the parsed group
        // replaces the watermark template through updateCellGroup, while a failure is only logged
        // and the panel still collapses.
        SVGMarkDomParser parser = new SVGMarkDomParser();
        try {
            SVGMark svgMark = parser.parse(svgPath);
            CellGroup cellGroup = svgMark.toCellGroup();
            //更新拼图模板数据
            updateCellGroup(cellGroup);   //换水印模板根据path路径
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); //折叠面板
    }

    @Override
    public void onBackPressed() {
        // A back press first collapses an expanded or anchored panel; only a press with the panel
        // collapsed leaves the screen.
        if (slidingLayout!=null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                ||slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)){
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Help lines come back on resume, since doFinish hides them while capturing.
        myMixView.setShowHelpLine(true);
    }

    /**
     * Trace: first call with currentFragment null adds the watermark fragment; clicking the text
     * tab hides it and adds the text fragment; clicking the watermark tab again finds it added, so
     * it hides the text fragment and shows it. Added fragments are tagged with their class name.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!targetFragment.isAdded()) {//判断传进来的Fragment是否被添加
            if (currentFragment != null) { //如果不为空，将前一个fragment隐藏
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.ad_framelayout, targetFragment, targetFragment.getClass().getName()).commit();
        } else {
            transaction.hide(currentFragment).show(targetFragment).commit();
        }
        currentFragment = targetFragment; //并把当前的fragment改为传进来的targetFragment
    }
    //更新拼图模版数据
    private void updateJigSaw(CellGroup cellGroup) {
        //计算控件需要缩放的比例
        int width = GraphicUtils.getScreenWidth(mContext) - (int) getResources().getDimension(com.syvilor.library.R.dimen.x20) * 2;
        // Pivot at the top-left corner makes the scaling shrink toward the view's origin instead
        // of its center, keeping the collage where layout placed it.
        myMixView.setPivotX(0f);
        myMixView.setPivotY(0f);
        float scale = (float) width / (float) cellGroup.getWidth();

        //重置布局尺寸
        ViewGroup.LayoutParams layoutParams = myMixView.getLayoutParams();
        // The view is laid out at the template's own size and then scaled visually, so cell
        // coordinates from the template need no conversion.
        layoutParams.width = cellGroup.getWidth();
        layoutParams.height = cellGroup.getHeight();
        myMixView.setLayoutParams(layoutParams);

        //缩放到合适大小并初始化画布
        myMixView.setScaleX(scale);
        myMixView.setScaleY(scale);
        myMixView.initCellGroup(cellGroup, bitmapList);

        // The edit group gets the scaled size, for example 1000 wide and half the template height
        // at scale 0.5, so overlays and the export cover exactly the visible collage.
        ViewGroup.LayoutParams editGroupParams = mAjhMvgEditGroup.getLayoutParams();
        editGroupParams.width = (int) (cellGroup.getWidth()*scale );
        editGroupParams.height = (int) (cellGroup.getHeight()*scale);
        mAjhMvgEditGroup.setLayoutParams(editGroupParams);
    }
}
