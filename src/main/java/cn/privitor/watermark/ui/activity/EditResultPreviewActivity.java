/*
 * Shows a preview of an image or video file named in the launching intent and lets the user save a
 * copy with a time prefix into the app's cache area. initData reads the path, type, title and
 * button labels from the extras, builds mSavePath, and fills either an ImageView or a looping
 * VideoView. Saving runs SaveFileTask with this activity as its callback. onSuccess marks the
 * preview as saved, asks the media scanner to index the copy and sets the result at once. Leaving
 * through back or the done button runs goBackward, which deletes an unsaved source, deletes files
 * in the grabcut cache directory and reports preview_result to the caller.
 */
package cn.privitor.watermark.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import apache.rio.kluas_update.utils.Lg;

import cn.privitor.watermark.listener.SaveFileCallback;
import cn.privitor.watermark.utils.SaveFileTask;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.helper.MyDialogHelper;
import cn.zalronor.inputmethod.ui.activity.MyBaseAppActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.bumptech.glide.Glide;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

import java.io.File;

public class EditResultPreviewActivity extends MyBaseAppActivity implements SaveFileCallback {

    /**
     * Preview types are the int passed as KPreviewType, and initData accepts only 0 to 4. Only
     * KPreViewTypeImage (1) saves under DCIM/Camera. Every other type, image-free included, saves
     * under the Video cache folder.
     */
    public static final int KPreViewTypeImageFree = 0;
    public static final int KPreViewTypeImage = 1;

    public static final int KPreViewTypeVideoFree = 3;
    public static final int KPreViewTypeVideoEdit = 4;
    public static final int KPreViewTypeVideo = 2;

    /**
     * Value of the preview_result extra once a save has succeeded; otherwise goBackward sends an
     * empty string under the same key.
     */
    public static final String KPreViewResultSaveClick = "preview_result_save_click";
    public static final String KPreViewResultEditClick = "preview_result_edit_click";
    /**
     * Fixed resultCode for every reported exit, so callers must compare resultCode with 0x38 (56),
     * not RESULT_OK, and then read preview_result.
     */
    public static final int KPreviewResultCode = 0x38;

    private static final String TAG = EditResultPreviewActivity.class.getSimpleName();

    private ImageView mIvBack;
    private TextView mTvSaveVip;
    private TextView mTvAdvSave;
    private TextView mTitleTextView;
    private ImageView mPreViewImage;
    private String mPreviewSourcePath;
    /**
     * -1 means unset, and it also fails the 0 to 4 range check in initData.
     */
    private int mPreviewType = -1;
    private String mPreviewTitle;
    private boolean mIsNeedPay;
    private String mPreviewAdvSaveName;
    private String mPreviewVipSaveName;
    /**
     * When true, goBackward sets a result. actionStartForResult always sends true, and both the
     * done button and onSuccess force it to true.
     */
    private boolean mIsPreviewAsResult;

    private TTAdRewardVideoHelper ttAdRewardVideoManager;

    private FrameLayout mPreviewVideoFrameLayout;
    private VideoView mPreviewVideoView;
    private ImageView mPreviewVideoFrameImage;
    private ImageView mPreViewVideoPlay;
    private TextView mTvBackMainPage;
    /**
     * Destination of the saved copy, built in initData from a cache folder, the current
     * millisecond time and the source file name.
     */
    private String mSavePath;


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_edit_result_preview;
    }


    /**
     * @param activity
     * @param sourcePath    资源文件的路径
     * @param needPay       是否需要vip支付
     */
    public static void actionStartForResult(Activity activity, String sourcePath, int previewType, boolean needPay, String previewTitle, String advSaveName, String vipSaveName, int result) {
        // These extra keys must match the ones read in initData. previewType should be one of the
        // KPreViewType constants, and result becomes the request code, while the returned
        // resultCode is always KPreviewResultCode.
        Intent intent = new Intent(activity, EditResultPreviewActivity.class);
        intent.putExtra("source_path", sourcePath);
        intent.putExtra("KPreviewType", previewType);
        intent.putExtra("need_pay", needPay);
        intent.putExtra("preview_title", previewTitle);
        intent.putExtra("preview_button_save_name", advSaveName);
        intent.putExtra("preview_button_vip_save", vipSaveName);
        // 是否需要设置结果来更新调用页面的一些设置
        intent.putExtra("preview_as_result", true);
        activity.startActivityForResult(intent, result);
    }


    @Override
    public void onBackPressed() {
        // goBackward runs before super so that its setResult lands before the activity finishes; a
        // result set after finishing is not delivered.
        goBackward();

        super.onBackPressed();
    }

    /**
     * Cleans up and reports on the way out. The source is deleted only if onSuccess never ran:
     * both save flags are set there, so after a save the file stays.
     */
    private void goBackward() {
        // delete the unsaved source
        if (!mIsSourceShouldSave && mPreviewSourcePath != null) {
            // delete video source
            File file = new File(mPreviewSourcePath);
            // Only an existing regular file is deleted. A missing path or a directory is left
            // alone, and its MediaStore row is kept as well.
            if (!mIsPreviewSaved && file.exists() && file.isFile()) {
                boolean delete = file.delete();
                if (delete) {
                    Lg.d(TAG, "delete_temp ,file = " + mPreviewSourcePath);
                }
                // Any resolver exception is printed and swallowed, so cleanup still goes on to
                // deleteOthers and the result.
                try {
                    // With no "%" after the source path this is no prefix match: image rows of
                    // other files whose path starts with the source path are kept.
                    String where = MediaStore.Images.ImageColumns.DATA + " like ?";
                    ContentResolver contentResolver = EditResultPreviewActivity.this.getApplicationContext().getContentResolver();
                    contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{mPreviewSourcePath});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs whatever the save state, so loose files in the cache root go away on every exit
        // through goBackward.
        deleteOthers();

        if (mIsPreviewAsResult) {
            Intent intent = new Intent();
            // A saved exit reports KPreViewResultSaveClick; any other exit reports an empty
            // string.
            if (mIsPreviewSaved) {
                intent.putExtra("preview_result", KPreViewResultSaveClick);
            } else {
                intent.putExtra("preview_result", "");
            }
            setResult(KPreviewResultCode, intent);
        }
    }

    /**
     * Deletes the entries directly inside /grabcut/cache/. File.delete removes a directory only
     * when it is empty, so subfolders such as Video/ that hold saved copies survive, while an
     * empty subfolder is removed.
     */
    private void deleteOthers() {
        // delete the files in the cache directory
        File videoDir = new File(FileUtils.getExternalStorageCachePath(this, "/grabcut/cache/"));
        Log.d("gifgifgif", " videoDir = " + videoDir.getAbsolutePath());
        if (videoDir.exists() && videoDir.isDirectory()) {
            File[] files = videoDir.listFiles();
            for (File file : files) {
                if (file.exists()) {
                    boolean delete = file.delete();
                    Lg.d(TAG, "delete exist video cache ! result = " + delete + ", path = " + file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // The title bar's right-hand text, "完成", becomes the done button that initListener wires
        // through tv_right.
        super.initPubTitleBar("视频预览", true, "完成");
        mIvBack = findViewById(R.id.pub_title_back);
        mTitleTextView = findViewById(R.id.pub_title_text);

        // Tapping this done button runs goBackward and then finish.
        mTvBackMainPage = findViewById(R.id.tv_right);

        mPreViewImage = findViewById(R.id.iv_review_bitmap);

        mPreviewVideoFrameLayout = findViewById(R.id.fl_preview_video);
        mPreviewVideoView = findViewById(R.id.vv_preview_video);
        mPreviewVideoFrameImage = findViewById(R.id.iv_video_first_frame);
        mPreViewVideoPlay = findViewById(R.id.iv_preview_video_play);

        mTvSaveVip = findViewById(R.id.tv_save_vip);
        mTvAdvSave = findViewById(R.id.tv_save_adv);

        initListener();
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        mPreviewSourcePath = intent.getStringExtra("source_path");
        mPreviewType = intent.getIntExtra("KPreviewType", -1);
        mPreviewTitle = intent.getStringExtra("preview_title");
        mIsNeedPay = intent.getBooleanExtra("need_pay", false);
        mPreviewAdvSaveName = intent.getStringExtra("preview_button_save_name");
        mPreviewVipSaveName = intent.getStringExtra("preview_button_vip_save");
        mIsPreviewAsResult = intent.getBooleanExtra("preview_as_result", false);

        // A missing path leaves at once. goBackward skips the source delete for a null path but
        // still clears the cache and may send a result.
        if (mPreviewSourcePath == null) {
            onBackPressed();
            Toast.makeText(getApplicationContext(), "路径不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Takes the text after the last slash. A path with no slash gives the whole string,
        // because lastIndexOf returns -1 and the substring starts at 0.
        String saveFileName = mPreviewSourcePath.substring(mPreviewSourcePath.lastIndexOf("/") + 1);
        Lg.e(TAG, "save file name :" + saveFileName);
        if (mPreviewType == KPreViewTypeImage) { // image
            // Example: source /sd/out/a.png with type 1 and a time of 123 gives the DCIM/Camera
            // cache path plus 123a.png. The time prefix keeps copies of the same name from
            // different launches apart.
            mSavePath = FileUtils.getExternalStorageCachePath(this, "/grabcut/cache/DCIM/Camera/") + System.currentTimeMillis() + saveFileName;
        } else { // video
            mSavePath = FileUtils.getExternalStorageCachePath(this, "/grabcut/cache/Video/") + System.currentTimeMillis() + saveFileName;
        }

        Lg.d(TAG, "mPreviewSourcePath = " + mPreviewSourcePath);
        Lg.d(TAG, "mSavePath = " + mSavePath);

        // onBackPressed here also runs goBackward, so an invalid type still deletes an unsaved
        // source and sends a result.
        if (mPreviewType < 0 || mPreviewType > 4) {
            onBackPressed();
            Toast.makeText(getApplicationContext(), "类型参数不合法！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sets button and view visibility per type. The labels and the ad-save button are
        // overridden again further down.
        if (mPreviewType == KPreViewTypeImageFree) { // 图片参数
            mTvSaveVip.setVisibility(View.GONE);
            mTvAdvSave.setVisibility(View.VISIBLE);
            mPreViewImage.setVisibility(View.VISIBLE);
            mPreviewVideoFrameLayout.setVisibility(View.INVISIBLE);
        } else if (mPreviewType == KPreViewTypeVideoFree) {// 视频参数
            mTvSaveVip.setVisibility(View.GONE);
            mTvAdvSave.setVisibility(View.VISIBLE);
            mPreViewImage.setVisibility(View.INVISIBLE);
            mPreviewVideoFrameLayout.setVisibility(View.VISIBLE);
        } else if (mPreviewType == KPreViewTypeVideo) {// 视频参数
            mTvAdvSave.setVisibility(View.GONE);
            mPreViewImage.setVisibility(View.INVISIBLE);
            mPreviewVideoFrameLayout.setVisibility(View.VISIBLE);
        } else if (mPreviewType == KPreViewTypeImage) { // 图片参数
            mTvAdvSave.setVisibility(View.GONE);
            mPreViewImage.setVisibility(View.VISIBLE);
            mPreviewVideoFrameLayout.setVisibility(View.INVISIBLE);
        } else if (mPreviewType == KPreViewTypeVideoEdit) { // 视频参数
            mTvAdvSave.setVisibility(View.VISIBLE);
            mPreviewVideoFrameLayout.setVisibility(View.VISIBLE);
            mPreViewImage.setVisibility(View.INVISIBLE);
        }

        mTitleTextView.setText(mPreviewTitle);
        mTvSaveVip.setText(mPreviewVipSaveName);
        mTvAdvSave.setText(mPreviewAdvSaveName);

        // An image loads straight into the ImageView. For video, Glide loads a still into the
        // first-frame view and the VideoView gets the path, so it prepares and the prepared
        // listener starts playback.
        if (mPreviewType == KPreViewTypeImage || mPreviewType == KPreViewTypeImageFree) {
            Glide.with(this).load(mPreviewSourcePath).into(mPreViewImage);
        } else if (mPreviewType == KPreViewTypeVideo || mPreviewType == KPreViewTypeVideoEdit || mPreviewType == KPreViewTypeVideoFree) {
            Glide.with(mContext).load(mPreviewSourcePath).into(mPreviewVideoFrameImage);
            mPreviewVideoView.setVideoPath(mPreviewSourcePath);
        }
        // Whatever the branches above chose, the play button and the still frame start hidden, the
        // VIP label is fixed, and the ad-save button ends hidden for every type.
        mPreViewVideoPlay.setVisibility(View.INVISIBLE);
        mPreviewVideoFrameImage.setVisibility(View.INVISIBLE);
        mTvSaveVip.setText("VIP直接保存");
        mTvAdvSave.setVisibility(View.GONE);
        // 初始化广告
        ttAdRewardVideoManager = new TTAdRewardVideoHelper(mContext);
    }


    protected void initListener() {
        mIvBack.setOnClickListener(v -> onBackPressed());
        // Forcing mIsPreviewAsResult makes goBackward set a result even when the activity was
        // started without one. finish() is called directly, skipping onBackPressed.
        mTvBackMainPage.setOnClickListener(v -> {
            mIsPreviewAsResult = true;
            goBackward();
            finish();
        });

        // Playback starts as soon as the video is prepared, so no tap on the play button, which
        // stays hidden, is needed.
        mPreviewVideoView.setOnPreparedListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });

        mPreviewVideoView.setOnCompletionListener(mp -> {
            mPreviewVideoView.resume();
            mPreViewVideoPlay.setVisibility(View.INVISIBLE);
            mPreviewVideoFrameImage.setVisibility(View.INVISIBLE);
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        mPreviewVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.stop();
                return true;
            }
        });

        // Hides the still frame and starts playback only if it is not already playing, so repeat
        // taps during playback do nothing.
        mPreViewVideoPlay.setOnClickListener(v -> {
            mPreviewVideoFrameImage.setVisibility(View.GONE);
            if (mPreviewVideoView != null && !mPreviewVideoView.isPlaying()) {
                mPreviewVideoView.start();
            }
        });

        // Every tap starts a new save, even while an earlier one is still running.
        mTvSaveVip.setOnClickListener(v -> {
            goSaveVideo();
        });

        mTvAdvSave.setOnClickListener(v -> {
        });
    }

    private void showFreeTimesDialog() {
    }


    private void goVipPage() {
        MyUtils.startActivity(EditResultPreviewActivity.this, VipUpdateActivity.class);
    }


    /**
     * Applies the same label and visibility as the end of initData.
     */
    private void updateSaveButtons() {
        mTvSaveVip.setText("VIP直接保存");
        mTvAdvSave.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Created once and reused. onSuccess and onFailed dismiss it.
     */
    private AlertDialog mProcessingDialog;

    private void goSaveVideo() {
        // On a repeat tap the old dialog is dismissed and shown again below, and another
        // SaveFileTask starts that writes to the same mSavePath.
        if (mProcessingDialog == null) {
            mProcessingDialog = MyDialogHelper.getInstance().createCommonProgress(this);
        } else {
            mProcessingDialog.dismiss();
        }
        // The task is handed this activity as its SaveFileCallback, so it reports back through
        // onSuccess or onFailed.
        new SaveFileTask(this).execute(mPreviewSourcePath, mSavePath);

        mProcessingDialog.show();
    }

    /**
     * Set by doSave during onSuccess. Together with mIsPreviewSaved, it stops goBackward from
     * deleting the source.
     */
    private boolean mIsSourceShouldSave;
    private boolean mIsPreviewSaved;

    @Override
    public void onSuccess(String sourcePath, String savePath) {
        Lg.d(TAG, "onSuccess :" + savePath);
        // doSave sets mIsSourceShouldSave before anything else, so a later goBackward keeps the
        // source file.
        doSave();
        mIsPreviewSaved = true;
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
        }
        // From here on, leaving through goBackward reports KPreViewResultSaveClick. The result is
        // also set right away in case the activity finishes another way.
        mIsPreviewAsResult = true;
        boolean isFree = true;
        if (isFree) {
            Intent intent = new Intent();
            intent.putExtra("preview_result", KPreViewResultSaveClick);
            setResult(KPreviewResultCode, intent);
        }

        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String error) {
        // A failure leaves both save flags false, so leaving the activity still deletes the
        // source, and the user can tap save again.
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
        }
        Toast.makeText(getApplicationContext(), "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private void doSave() {
        mIsSourceShouldSave = true;
        saveMediaToDB();
        try {
            // Scans the Video cache folder first and then the copy itself. An image copy under
            // DCIM/Camera is reached only by the second call.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{FileUtils.getExternalStorageCachePath(this, "/grabcut/cache/Video/")}, null, null);
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mSavePath}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveMediaToDB() {
        // Only KPreViewTypeVideo (2) enters here. Any failure to open mSavePath or read its
        // duration is printed and ignored, so doSave still goes on to the media scans.
        if (mPreviewType == KPreViewTypeVideo || mPreviewType == KPreViewTypeVideo) {

            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(mSavePath); // 这里传入视频的路径

                Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 时长，单位ms
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void showAdVideo(TTAdRewardVideoHelper.TTAdVideoListener listener) {
        // Hands the listener to the reward-video helper created at the end of initData.
        // runOnUiThread lets this be called from any thread.
        runOnUiThread(() -> ttAdRewardVideoManager.showWaterModel(listener));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
