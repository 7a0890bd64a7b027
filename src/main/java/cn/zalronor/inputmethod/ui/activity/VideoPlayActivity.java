/*
 * Plays a raw-resource video in a loop with a MediaController attached. The resource id comes from
 * the intent extra "video_id" and defaults to R.raw.send_pyq. initData builds an android.resource
 * URI from the package name and that id, then links the controller and the view and starts
 * playback. A completion listener restarts the video when it ends. The back image finishes the
 * activity and stops playback if it is still running.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.custom.FullScreenVideoView;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 视频播放类
 *
 */

public class VideoPlayActivity extends MyBaseAppActivity {

    int videoId;

    @BindView(R.id.videoView)
    FullScreenVideoView videoView;
    MediaController mMediaController;

    /**
     * Set to PLAY in initData when playback starts.
     */
    int playState = 0;                   //播放状态
    final static int PLAY = 1;
    final static int STOP = 2;

    @BindView(R.id.img_back)
    ImageView backImg;

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    public void initData() {
        super.initData();

        videoId = getIntent().getIntExtra("video_id", R.raw.send_pyq);
        mMediaController = new MediaController(this);
        String uri = "android.resource://" + getPackageName() + "/" + videoId;
        videoView.setVideoURI(Uri.parse(uri));
        // The controller drives the view and the view displays the controller, so both links are
        // needed for the on-screen controls to work.
        mMediaController.setMediaPlayer(videoView);
        mMediaController.setVisibility(View.VISIBLE);
        videoView.setMediaController(mMediaController);
        playState = PLAY;                       //视频播放状态为开始播放
        videoView.requestFocus();
        videoView.start();
        // Restarting on completion makes playback loop until the activity closes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完成，继续播放
                videoView.requestFocus();
                videoView.start();
            }
        });
    }

    @OnClick(R.id.img_back)
    public void backOnClicked() {
        finish();
        // Playback is stopped only when it is still running.
        if(videoView.isPlaying()){
            videoView.stopPlayback();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_video_play;
    }
}
