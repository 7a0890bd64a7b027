/*
 * Sends share content from an activity to QQ and WeChat in three ways: explicit ACTION_SEND
 * intents aimed at the target apps' share activities, WeChat open SDK request objects, or a
 * parameter Bundle handed to TencentHelper. A caller builds an instance around an Activity and may
 * call setMediaInfo or setRawMediaInfo to record the media kind and source. It then calls
 * showShareDialog, and each dialog callback reads those fields to choose an image, sound or link
 * share. The static helpers and the two shared listeners can be used without an instance. Link
 * text comes from MyApplication.configShareVo when that is set and from string resources
 * otherwise.
 */
package cn.zalronor.inputmethod.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import apache.rio.kluas_third.qq.TencentHelper;
import apache.rio.kluas_third.qq.TencentListener;
import apache.rio.kluas_third.qq.bean.ShareBean;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.utils.Util;

import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.response.ConfigShareVo;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.widget.dialog.DialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

public class ShareHelper {

    public static final int COMMON_SHARE = 3;
    public static final int SEND_QQ_TYPE = 1;
    public static final int SEND_WX_TYPE = 2;
    public static final int SEND_DOUYIN_TYPE = 3;
    /**
     * IMG_TYPE and SOUND_TYPE are the values the dialog callbacks switch on; any other type,
     * including the default 0, falls through to a link share.
     */
    public static final int IMG_TYPE = 1;
    public static final int SOUND_TYPE = 2;
    public static final int SEND_PYQ_TYPE = 4;
    private static final String TAG = "ShareUtils";
    /**
     * Set by setMediaInfo or setRawMediaInfo; left at 0 it selects the link-share branches of the
     * dialog.
     */
    private int type;
    /**
     * Local path used for image shares, for the QQ image bundle, and for sound shares when rawId
     * is not positive.
     */
    private String mediaPath;
    protected Activity context;
    /**
     * A raw resource id resolved by name; a value above 0 makes sound shares first copy that
     * resource to a file through FileUtils.saveRawFile. Nothing here resets it, so after
     * setRawMediaInfo a later setMediaInfo call still leaves the raw id in effect for sound
     * shares.
     */
    private int rawId;

    public ShareHelper(Activity activity) {
        this.context = activity;

    }

    public static void startQQPage(Context context) {
        startSharePage(context, "com.tencent.mobileqq", "QQ");
    }

    public static void startWeChatPage(Context context) {
        startSharePage(context, "com.tencent.mm", "微信");
    }


    public static void startDouyinPage(Context context) {
        startSharePage(context, "com.ss.android.ugc.aweme", "抖音");
    }

    /**
     * Shows an install prompt and returns when the package is missing. Otherwise only the
     * component of the package's launch intent is copied into a new MAIN/LAUNCHER intent, so the
     * app opens at its entry screen, and FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
     * it.
     */
    private static void startSharePage(Context context, String packageName, String tipMsg) {
        boolean isAppInstalled = TencentHelper.isAppInstalled(context, packageName);
        if (!isAppInstalled) {
            MyUtils.showToast(context, "请先安装" + tipMsg);
            return;
        }
        Intent resolveIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = resolveIntent.getComponent();
        intent.setComponent(cn);
        context.startActivity(intent);

    }

    public static void shareQQ(Context context, String path) {
        shareMsg(context, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ", path);
    }


    public static void shareWeChat(Context context, String path) {
        shareMsg(context, "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareImgUI", "微信", path);
    }

    /**
     * Returns text/plain when the path is null or setDataSource throws; otherwise it returns
     * whatever extractMetadata gives, which can be null when the type is not found. The retriever
     * is released on every path, and exceptions from both calls are swallowed.
     */
    public static String getMimeType(String filepath) {
        String mimeType = "text/plain";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        if (filepath != null) {
            try {
                media.setDataSource(filepath);
                mimeType = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

            } catch (RuntimeException e) {
            }
        }
        try {
            media.release();
        } catch (IOException e) {
        }
        return mimeType;
    }

    /**
     * @param context     context
     * @param packageName 需要分享的程序包名
     * @param className   分享的Activity的类名
     * @param appName     需要分享的程序
     * @param path        分享的文件路径
     **/
    private static void shareMsg(Context context, String packageName,
                                 String className, String appName, String path) {
        boolean isAppInstalled = TencentHelper.isAppInstalled(context, packageName);
        if (!isAppInstalled) {
            MyUtils.showToast(context, "没有安装" + appName);
            return;
        }

        // The authority must match a FileProvider declared as this package name plus
        // .fileprovider, and the file must lie under one of its configured paths, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(path));

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType(getMimeType(path));
        LogUtils.d("thl  MimeType:" + getMimeType(path));
        // The explicit component sends the intent straight to that app's share activity without a
        // system chooser.
        ComponentName componentName = new ComponentName(packageName, className);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    /**
     * Only records state that showShareDialog reads later; nothing is checked here.
     */
    public void setMediaInfo(int type, String mediaPath) {
        this.type = type;
        this.mediaPath = mediaPath;
    }

    /**
     * Resolves rawName through MyUtils.getRawResId and leaves mediaPath as it was.
     */
    public void setRawMediaInfo(int type, String rawName) {
        this.type = type;
        this.rawId = MyUtils.getRawResId(context, rawName);

    }


    /**
     * appLogoId is used only as the thumbnail for link shares. Every callback dismisses the dialog
     * after dispatching. When isFullWidth is true, the window is resized after show() to span the
     * screen width and sit at the bottom.
     */
    public void showShareDialog(boolean isFullWidth, int appLogoId) {

        AlertDialog shareDialog = MyDialogHelper.getInstance().createShareDialog(context, R.mipmap.image_pop_fenxiang, R.mipmap.icon_weixin, R.mipmap.icon_pengyouquan, R.mipmap.icon_qq, 0, new DialogHelper.ShareCallback() {
            @Override
            public void onWX(AlertDialog shareDialog) {
                // An image goes to a chat as an SDK image message. A sound goes as a file through
                // an explicit intent, with a raw resource copied out first when rawId is positive.
                // Anything else becomes a web-page link.
                switch (type) {
                    case IMG_TYPE:
                        shareImageToWX(context);
                        break;
                    case SOUND_TYPE:
                        if (rawId > 0) {
                            String file = FileUtils.saveRawFile(context, rawId);
                            shareWeChat(context, file);
                        } else {
                            shareWeChat(context, mediaPath);
                        }
                        break;
                    default:
                        goShare(context, SendMessageToWX.Req.WXSceneSession, appLogoId, weixinChatListener);
                        break;
                }

                shareDialog.dismiss();


            }

            @Override
            public void onPYQ(AlertDialog shareDialog) {

                switch (type) {
                    case IMG_TYPE:
                        shareImageToPYQ(context);
                        break;
                    case SOUND_TYPE:
                        // Timeline sound shares use mediaPath only and never rawId.
                        WXShareSound("wx_music", SendMessageToWX.Req.WXSceneTimeline, mediaPath, weixinChatListener);
                        break;
                    default:
                        goShare(context, SendMessageToWX.Req.WXSceneTimeline, appLogoId, weixinChatListener);
                        break;
                }

                shareDialog.dismiss();

            }

            @Override
            public void onQQ(AlertDialog shareDialog) {
                // A sound goes to QQ as a file through shareMsg. Every other type, images
                // included, sends plain text from configShareVo, and R.string.share_content is
                // used when the config is missing or its content is empty.
                if (type == SOUND_TYPE) {
                    if (rawId > 0) {
                        String file = FileUtils.saveRawFile(context, rawId);
                        shareQQ(context, file);
                    } else {
                        shareQQ(context, mediaPath);
                    }
                } else {
                    String content = "";
                    ConfigShareVo shareVo = MyApplication.configShareVo;
                    if (shareVo == null) {
                        content = context.getString(R.string.share_content);
                    } else {
                        content = shareVo.getShareContent();
                        if (ObjectUtils.isEmpty(content)) {
                            content = context.getString(R.string.share_content);
                        }

                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
                    // Targets the same QQ activity that shareQQ uses.
                    shareIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                    context.startActivity(shareIntent);
                }
                shareDialog.dismiss();

            }

            @Override
            public void onQQZone(AlertDialog shareDialog) {
                // The argument 1 selects the local-image branch of shareToQQAndQQZONE, which reads
                // mediaPath and sends cflag 1.
                shareToQQAndQQZONE(1);
                shareDialog.dismiss();
            }

            @Override
            public void onCancle(AlertDialog shareDialog) {
                shareDialog.dismiss();
            }
        });
        shareDialog.show();

        if (isFullWidth) {
            Window window = shareDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);

        }

    }

    /**
     * Image shares read mediaPath, so setMediaInfo must have supplied a path beforehand.
     */
    public void shareImageToPYQ(Context mContext) {

        WXSharePic(mContext, "wx_img", SendMessageToWX.Req.WXSceneTimeline, mediaPath, weixinChatListener);
    }

    public void shareImageToWX(Context mContext) {

        LogUtils.d("thl eee file.getAbsolutePath():" + mediaPath);
        WXSharePic(mContext, "wx_img", SendMessageToWX.Req.WXSceneSession, mediaPath, weixinChatListener);


    }


    /**
     * Shares a local file through the WeChat SDK. The type argument only prefixes the transaction
     * id, for example "wx_music" followed by the current millis. An empty path leaves mediaObject
     * null. When WeChat is not installed, the listener's onFailed runs and nothing is sent.
     */
    public void WXShareSound(String type, int flag, String soundLocalPath, WXchatListener listener) {

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        iwxapi.registerApp(APP_ID);
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            listener.onFailed(new Exception("操作失败，请安装微信客户端！"));

        } else {
            WXFileObject fileObject = null;
            if (!TextUtils.isEmpty(soundLocalPath)) {
                fileObject = new WXFileObject();
                fileObject.filePath = soundLocalPath;
            }

            //创建WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = fileObject;
            //创建SendMessageToWX.Req对象，用于传递request到微信客户端
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = type + Long.toString(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;
            iwxapi.sendReq(req);
        }

    }

    /**
     * Follows the same flow as WXShareSound but wraps the path in a WXImageObject. It is static so
     * the path-based helpers further down can call it without an instance.
     */
    public static void WXSharePic(Context context, String type, int flag, String picLocalPath, WXchatListener listener) {
        //创建IWXAPI对象用于跟微信客户端交互并注册到微信
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        iwxapi.registerApp(APP_ID);

        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            listener.onFailed(new Exception("操作失败，请安装微信客户端！"));

        } else {
            //创建一个WXImageObject对象，参数为要分享的图片的路径
            WXImageObject msgImg = null;
            if (!TextUtils.isEmpty(picLocalPath)) {
                msgImg = new WXImageObject();
                msgImg.setImagePath(picLocalPath);
            }

            //创建WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = msgImg;
            //创建SendMessageToWX.Req对象，用于传递request到微信客户端
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = type + Long.toString(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;
            iwxapi.sendReq(req);

        }

    }

    /*************************************** QQ分享相关 *************************************************/

    public static TencentListener tencentListener = new TencentListener() {
        // QQ share results are only logged, on both success and failure.
        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            LogUtils.e(TAG, "onSuccess :qq share result:" + response);

        }

        @Override
        public void onFailed(Exception e) {
            LogUtils.e(TAG, "qq error:" + e.getMessage());
        }
    };


    /**
     * type 1 builds an image share from mediaPath with req_type 5. Any other value builds a link
     * share with req_type 1, taking title, summary, target URL and icon from configShareVo or
     * fixed defaults. type is also sent as cflag, and appName is added in both cases before the
     * Bundle goes to TencentHelper.
     */
    private void shareToQQAndQQZONE(int type) {

        Bundle params = new Bundle();
        if (type == 1) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", mediaPath);
        } else {
            params.putInt("req_type", 1);
            if (MyApplication.configShareVo == null) {
                params.putString("title", context.getString(R.string.app_name));
                params.putString("summary", context.getString(R.string.share_description));
                params.putString("targetUrl", "http://www.baidu.com");
                params.putString("imageUrl", "http://static.example/share_icon.png");

            } else {
                params.putString("title", MyApplication.configShareVo.getTitle());
                params.putString("summary", MyApplication.configShareVo.getDescription());
                params.putString("targetUrl", MyApplication.configShareVo.getUrl());
                params.putString("imageUrl", MyApplication.configShareVo.getIcon());
            }

        }
        params.putString("appName", context.getString(R.string.app_name));
        params.putInt("cflag", type);

        TencentHelper.toTencentShare(context, tencentListener, params);

    }


    /****************************************************微信分享相关 *****************************************************/

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The shared WeChat listener logs each success or failure message and also shows it as a short
     * toast.
     */
    public static WXchatListener weixinChatListener = new WXchatListener() {
        @Override
        public void onSuccess(String dialogMsg) {
            super.onSuccess(dialogMsg);
            LogUtils.d(TAG, "wxshare,onSuccess :" + dialogMsg);
            ToastUtils.showShort(dialogMsg);

        }

        @Override
        public void onFailed(Exception e) {
            LogUtils.d(TAG, "wxshare,onFailed :" + e.getMessage());
            ToastUtils.showShort(e.getMessage());
        }
    };


    /**
     * @param flag    微信分享的标志 SendMessageToWX.Req，WXSceneSession 代表分享给朋友，WXSceneTimeline代表朋友圈.
     */
    public void goShare(Context context, int flag, int appLogoId, WXchatListener listener) {
        //创建IWXAPI对象用于跟微信客户端交互并注册到微信
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        iwxapi.registerApp(APP_ID);
        if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
            listener.onFailed(new Exception("操作失败，请安装微信客户端！"));
            return;
        }


        // Link content comes from configShareVo when it is present, otherwise from string
        // resources and a fixed URL; setIsSwitch(1) is set but not read in this method.
        ShareBean bean = new ShareBean();
        bean.setIsSwitch(1);
        if (MyApplication.configShareVo == null) {
            bean.setTitle(context.getString(R.string.app_name));
            bean.setDescription(context.getString(R.string.share_description));
            bean.setUrl("http://www.baidu.com");
        } else {
            bean.setTitle(MyApplication.configShareVo.getTitle());
            bean.setDescription(MyApplication.configShareVo.getDescription());
            bean.setUrl(MyApplication.configShareVo.getUrl());
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getTitle();
        msg.description = bean.getDescription();
        // appLogoId must name a bitmap resource, since decodeResource returns null otherwise. The
        // original is recycled once the 150x150 copy exists, because only the copy is sent.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), appLogoId);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        // The scaled copy becomes the thumbnail bytes, and the fixed 150x150 size keeps that
        // payload small.
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        iwxapi.sendReq(req);

    }

    /**
     * With "webpage" and a clock reading of 12345 ms, this returns "webpage12345"; a null type
     * yields just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }


    /**********************************定制化分享微信 QQ 使用方法********************************************************/

    public static void shareWeChatWithPicPath(Context mContext, String path) {
        // These static variants take the image path as an argument instead of reading mediaPath,
        // so they work without an instance.
        WXSharePic(mContext, "wx_img", SendMessageToWX.Req.WXSceneSession, path, weixinChatListener);
    }

    public static void sharePYQWithPicPath(Context mContext, String path) {
        WXSharePic(mContext, "wx_img", SendMessageToWX.Req.WXSceneTimeline, path, weixinChatListener);
    }

    /**
     * Builds the same image bundle as shareToQQAndQQZONE(1) but with cflag 2, and reports through
     * the shared tencentListener.
     */
    public static void shareQQWithPicPath(Activity activity, String picLocalPath) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", picLocalPath);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("cflag", 2);
        TencentHelper.toTencentShare(activity, tencentListener, params);
    }


}
