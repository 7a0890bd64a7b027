/*
 * Builds the picture tools screen: a two-column grid of jigsaw templates loaded from the server,
 * under a header that holds an advert carousel and two buttons for erasing and adding watermarks.
 * initData first creates the empty list and adapter and attaches the header, then requests the
 * templates and wires item clicks, so the server response only replaces data in an adapter that
 * already exists. Every tool asks for storage permission before it opens the media picker. A
 * chosen template's mark file is downloaded into the external cache and then passed, with the
 * picked images, to JigsawActivity. The fragment also acts as the banner callback, launching
 * WeChat mini programs for adverts that ask for one.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.privitor.watermark.ui.activity.JigsawActivity;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.adapter.JigsawListAdapter;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.config.MyServiceConfig;
import cn.zalronor.inputmethod.config.UmengConstant;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.ui.activity.ImageWaterMarkAddActivity;
import cn.zalronor.inputmethod.ui.activity.ImageWaterMarkEraseActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.julia.superpermission.PermissionMgr;
import cn.sqcat.h5lib.util.BannerInnerPageCallBack;
import cn.sqcat.h5lib.util.BannerUtils;

import com.android.inputmethod.pinyin.permsions.NewPermissions;
import com.android.inputmethod.pinyin.permsions.TFInterface;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.BannerImageInfo;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thl.commonframe.http.download.DownloadListener;
import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends MyBaseFragment implements BannerInnerPageCallBack {

    /**
     * Starts empty in initData and is replaced by the server list on a successful response.
     */
    private List<WaterModel> jigsawList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private JigsawListAdapter jigsawAdapter;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_picture;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("图片",false);
    }

    @Override
    public void initData() {

        jigsawList = new ArrayList<>();
        jigsawAdapter = new JigsawListAdapter(jigsawList);
        // Two templates per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(jigsawAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        // 优化recyclerView显示
        MyUtils.optimizeRecyclerView(recyclerView);

        // getHeaderView also fills and starts the carousel, so mXBanner is set here before any
        // banner callback can fire.
        jigsawAdapter.addHeaderView(getHeaderView());

        // The request is asynchronous, so initEvent wires clicks before any templates arrive; the
        // listener only reads the clicked model when a tap happens.
        getJigsawDetailList();
        initEvent();
    }

    private View getHeaderView() {
        // Inflated with a null parent, so the layout_ attributes on the XML root are ignored at
        // this point.
        View headerView = getLayoutInflater().inflate(R.layout.header_picture, null);
        // 初始化轮播图
        mXBanner = headerView.findViewById(R.id.xbanner);
        // 展示轮播图
        showBannerAdvert();
        // Erase flow: the runtime storage permission, then the all-storage check in
        // NewPermissions, then the image picker; only the first returned path reaches
        // ImageWaterMarkEraseActivity.
        headerView.findViewById(R.id.menu_mark_erase_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionMgr.permission("STORAGE",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setDesc("存储权限：用于获取手机相册图片并展示，供用户选择使用图片，进行图片去水印功能\n您如果拒绝该权限，将无法使用该功能\n")
                        .setActivity(getActivity())
                        .callback(new PermissionMgr.SimpleCallback() {

                            @Override
                            public void onGranted() {
                                // When isSucess is false the flow stops without a message, with no
                                // picker and no tracking point.
                                new NewPermissions(getActivity()).isAllSdPermissions(new TFInterface() {
                                    @Override
                                    public void tfChoose(Boolean isSucess) {
                                        if (isSucess) {
                                            MediaSelector.get(mContext)
                                                    .showCamera(false) // 是否自动显示相机
                                                    .setSelectMode(0) // 设置选择图片或视频的模式类型，单个或多个模式
                                                    .setMediaType(1) // 设置选择的类型为图片或视频
                                            .showCamera(false)
                                                    .setListener(list -> { // 设置选择之后的回调结果
                                                        // A cancelled or empty selection leaves the screen
                                                        // unchanged.
                                                        if (list == null || list.size() == 0) {
                                                            return;
                                                        }
                                                        ImageWaterMarkEraseActivity.actionStart(mContext,list.get(0));
                                                    }).jump();
                                            // 触点
                                            UmengConstant.addBuriedPoint("图片处理-图片去水印模块");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                                // A denial only shows a toast and does not open the picker.
                                Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
            }
        });
        // Same chain as the erase button above; it differs only in the description text, the
        // target activity and the tracking label.
        headerView.findViewById(R.id.menu_mark_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionMgr.permission("STORAGE",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setDesc("存储权限：用于获取手机相册图片并展示，供用户选择使用图片，进行图片加水印功能\n您如果拒绝该权限，将无法使用该功能\n")
                        .setActivity(getActivity())
                        .callback(new PermissionMgr.SimpleCallback() {

                            @Override
                            public void onGranted() {
                                new NewPermissions(getActivity()).isAllSdPermissions(new TFInterface() {
                                    @Override
                                    public void tfChoose(Boolean isSucess) {
                                        if (isSucess) {
                                            MediaSelector.get(mContext)
                                                    .showCamera(false) // 是否自动显示相机
                                                    .setSelectMode(0) // 设置选择图片或视频的模式类型，单个或多个模式
                                                    .setMediaType(1) // 设置选择的类型为图片或视频
                                                    .setListener(list -> { // 设置选择之后的回调结果
                                                        // 加水印，传入选择的图片地址
                                                        if (list == null || list.size() == 0) {
                                                            return;
                                                        }
                                                        ImageWaterMarkAddActivity.actionStart(mContext,list.get(0));
                                                    }).jump();
                                            // 触点
                                            UmengConstant.addBuriedPoint("图片处理-图片加水印模块");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
            }
        });

        return headerView;
    }

    /**
     * Only a response whose isSuccess is true changes the grid; any other response leaves the
     * current list in place.
     */
    private void getJigsawDetailList() {
        WaterMarkMethodRequest.getJigsawDetailList(new BaseObserver<BaseEntity_NaJing<List<WaterModel>>>(mContext) {
            @Override
            public void onNext(BaseEntity_NaJing<List<WaterModel>> entity) {
                if (entity.isSuccess()) {
                    // The field is pointed at the server list so that later reads see the same
                    // data the adapter shows.
                    jigsawList = entity.getData();
                    jigsawAdapter.replaceData(jigsawList);
                    jigsawAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each template tap requests storage permission before anything is downloaded.
     */
    protected void initEvent() {
        jigsawAdapter.setOnItemClickListener(new JigsawListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(final WaterModel waterModel) {
                PermissionMgr.permission("STORAGE",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setDesc("存储权限：用于获取手机相册图片并展示，供用户选择使用图片，进行图片拼图功能。\n您如果拒绝该权限，将无法使用该功能\n")
                        .setActivity(getActivity())
                        .callback(new PermissionMgr.SimpleCallback() {

                            @Override
                            public void onGranted() {
                                doClickWaterModel(waterModel);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
            }
        });
    }

    /**
     * Downloads the template's mark file, then opens a multi-image picker sized by the template,
     * then starts JigsawActivity with the picked images and the local file path.
     */
    private void doClickWaterModel(final WaterModel waterModel) {
        // Example: a mark URL of /upload/tpl/a1.svg gives shortName a1.svg, saved under the
        // /grabcut/cache/jgw/ cache directory. A URL with no slash keeps its whole text, because
        // lastIndexOf returns -1 and adding 1 gives 0.
        String f_MarkFileUrl = waterModel.getF_MarkFileUrl();
        //截取文件名
        String shortName = f_MarkFileUrl.substring(f_MarkFileUrl.lastIndexOf("/") + 1);
        //cache路径
        String cacheFileRoot = FileUtils.getExternalStorageCachePath(mContext, "/grabcut/cache/jgw/");
        // The local name comes only from the last URL segment, so two templates whose files share
        // that name are written to the same path.
        final String downLoadPath = cacheFileRoot + shortName;
        LogUtils.d("thl eee: downLoadPath:" + downLoadPath + " waterModel.getF_MarkFileUrl():" + waterModel.getF_MarkFileUrl());
        // The stored relative path is appended to the watermark base URL for the download, while
        // the file is written to downLoadPath.
        WaterMarkMethodRequest.downloadWaterMark(mContext, MyServiceConfig.WATERMARK_BASE_URL+waterModel.getF_MarkFileUrl(), downLoadPath, new DownloadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onFinishDownload(File file) {
                // The template's F_IsDefault value is used as both the maximum and the minimum
                // count, so the picker needs exactly that many images; a value of 3 means exactly
                // three.
                int maxShow = waterModel.getF_IsDefault();
                MediaSelector.get(getSumContext())
                        .showCamera(false) // 是否自动显示相机
                        .setSelectMode(1) // 设置选择图片或视频的模式类型，单个或多个模式
                        .setMaxCount(maxShow)
                        .setMinCount(maxShow) // 设置选择图片或视频的数量
                        .setMediaType(1) // 设置选择的类型为图片或视频
                        .setListener(list -> { // 设置选择之后的回调结果
                            // The picked paths and the downloaded file's absolute path are passed
                            // as extras under imageList and svgPath.
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imageList",list);
                            bundle.putString("svgPath",file.getAbsolutePath());
                            MyUtils.startActivity(mContext, JigsawActivity.class,bundle);
                        }).jump();
            }

            @Override
            public void onFail(Throwable throwable) {
                // Every download failure shows the same network-error toast; the start and
                // progress callbacks do nothing.
                Toast.makeText(mContext, "出现异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }


    // ###################################################轮播图的相关操作###############################

    XBanner mXBanner;
    /**
     * A single helper draws the advert content of every carousel page.
     */
    BannerAdvertHelper helper = new BannerAdvertHelper();

    /**
     * Fills the carousel with the adverts found for the banner location, or with one bundled image
     * if there are none. It then sets how each page is drawn and what a tap does, and starts
     * auto-play.
     */
    private void showBannerAdvert() {
        // 查询banner位置的广告
        List<AdvertModel> bannerList = AdvertUtils.searchAdvertByLocation("banner");
        List xBannerModels = new ArrayList<>();
        // Each advert found is wrapped for XBanner and recorded as shown once, here during setup,
        // not each time its page comes into view.
        if (bannerList != null && bannerList.size() > 0) {
            for (AdvertModel advertModel : bannerList) {
                xBannerModels.add(new BannerImageInfo(advertModel));
                AdvertUtils.showAdvertRecord(mContext,advertModel);
            }

        } else { // 默认展示一张图片
            // With no adverts the carousel has one local image, and tapping it opens
            // VipUpdateActivity.
            xBannerModels.add(new LocalImageInfo(R.mipmap.image_tupian_banner));
        }
        // Each page is inflated from fhad_item_banner; loadBanner below casts the page view to
        // RelativeLayout.
        mXBanner.setBannerData(R.layout.fhad_item_banner, xBannerModels);

        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                //view 为xbanner中的图片载体，用以显示广告或者图片
                RelativeLayout relativeLayout = (RelativeLayout) view;
                // Cleared before each draw so that content from an earlier call on the same page
                // view does not pile up.
                relativeLayout.removeAllViews();
                //判断是网络广告还是本地图片，选择不通的方式进行图片广告的显示
                if (model instanceof BannerImageInfo) {
                    // For advert pages getXBannerUrl returns the AdvertModel passed to the
                    // BannerImageInfo constructor, which is why the cast is needed.
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    // The cast requires the host activity to be an AppCompatActivity.
                    helper.showAdvertModelItem((AppCompatActivity) getActivity(),relativeLayout,advertModel);
                }else if (model instanceof LocalImageInfo){
                    ImageView imageView = new ImageView(mContext);
                    RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                    // Index 0 places the image under any other children; it is full width, wraps
                    // its height and is centred.
                    relativeLayout.addView(imageView,0,layoutParams);
                    Glide.with(view.getContext())
                            .load(((LocalImageInfo)model).getXBannerUrl())
                            .into(imageView);
                }
            }
        });

        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //如果是配置广告，则进行相应的adverModel的操作
                if (model instanceof BannerImageInfo){
                    AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                    // Passes the advert type, its three parameters and the user id to BannerUtils,
                    // with this fragment as the callback, so that goInnerPage or toSmallProgram
                    // below may be called back.
                    BannerUtils.get().clickBanner(mXBanner,getActivity(),advertModel.getAdvert_type(), MyUtils.getUserId(mContext),advertModel.getAdvert_param_1(),advertModel.getAdvert_param_2(),advertModel.getAdvert_param_3(),"getUserInfoFromAndroid",PictureFragment.this);

                }else if (model instanceof LocalImageInfo){ // 如果是默认的广告位，那么进入到会员升级界面
                    MyUtils.startActivity(mContext, VipUpdateActivity.class);
                }

            }
        });

        mXBanner.startAutoPlay();
    }

    /**
     * banner的内部跳转,自定义
     *
     * @param url
     */
    @Override
    public void goInnerPage(String url) {
        // 不做处理
    }

    /**
     * 对外部的公共广告的一个点击方式处理
     *
     * @param context
     * @param original_id
     * @param userName
     * @param path
     */
    @Override
    public void toSmallProgram(Context context, String original_id, String userName, String path) {
        // original_id is passed as the app id when the API instance is created.
        IWXAPI api = WXAPIFactory.createWXAPI(context, original_id);
        // If WeChat is not installed, no request is sent and only a long toast is shown.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装手机微信", Toast.LENGTH_LONG).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
