/*
 * Implements a keyboard panel that hands saved or copied text to the host through
 * UnfoldOnClickListener, and runs a timed "group live" feed that sends configured lines one by
 * one. init loads ClipBoardInfo rows from LitePal into two horizontal lists and adds the current
 * clipboard text to both. Tapping an item checks the award count, appends an optional signature
 * and passes the text to the host as an action code. For the feed, handlePlay starts a Timer that
 * posts CountdownTick to the view's Handler each second. CountdownTick calls doGroupSend whenever
 * seconds reaches zero, and the start button's label records whether the feed is stopped, running
 * or paused.
 */
package com.android.inputmethod.pinyin.custom;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.adapter.ClipBoardAdapter;
import cn.zalronor.inputmethod.adapter.GroupItemAdapter;
import cn.zalronor.inputmethod.bean.ClipBoardInfo;
import cn.zalronor.inputmethod.custom.MultiRadioGroup;
import cn.zalronor.inputmethod.listener.IItemOnClickedListener;
import cn.zalronor.inputmethod.ui.activity.GroupLiveSetting;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.SignSetting;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.WindowPermissionCheck;

import com.android.inputmethod.pinyin.listener.UnfoldOnClickListener;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class ClipBoardSendView extends LinearLayout {
    /**
     * Action codes passed as the first argument of UnfoldOnClickListener.onClick; 100 and 101 are
     * also the type values used in the LitePal queries and given to the adapters.
     */
    public static final int SEND_CONTENT_FRIEND_CIRCLE = 100;
    public static final int SEND_CONTENT_COMMENT = 101;
    public static final int DELETE_LEFT = 102;
    public static final int HIDE_BOARD = 103;
    public static final int SWITCH_INPUT_BOARD = 104;
    public static final int CLEAR_CONTENT = 105;
    public static final int LIVE_CONTENT_SEND = 106;
    public static final int NEW_LINE = 107;
    @BindView(R.id.rl_keyboard_tip)
    RelativeLayout tipLayout;
    @BindView(R.id.rv_copy_pyq)
    RecyclerView pyqRecyclerView;
    @BindView(R.id.rv_copy_comment)
    RecyclerView commentRecyclerView;
    @BindView(R.id.rv_grouplive_content)
    RecyclerView groupRecyclerView;
    @BindView(R.id.tv_reward_num)
    TextView rewardNum;
    @BindView(R.id.tv_reward_num2)
    TextView rewardNum2;
    @BindView(R.id.btn_group_setting)
    Button groupLiveSettingButton;
    @BindView(R.id.btn_group_start)
    Button groupLiveStartButton;
    @BindView(R.id.iv_select_auto)
    CheckBox signedModeCB;
    @BindView(R.id.mrg_input_top_tab)
    MultiRadioGroup mrgHome;
    @BindView(R.id.tv_poptip_content)
    TextView tipContentView;
    @BindView(R.id.tv_poptip_content2)
    TextView tipContentView2;
    @BindView(R.id.ll_wechat)
    LinearLayout wechatLayout;
    @BindView(R.id.ll_group_live)
    LinearLayout groupLiveLayout;
    @BindView(R.id.lyt_grouplive_nodata)
    LinearLayout noGroupSetting;
    @BindView(R.id.ll_reward_1)
    LinearLayout rewardLayout1;
    @BindView(R.id.ll_reward_2)
    LinearLayout rewardLayout2;
    //监听显示隐藏键盘
    UnfoldOnClickListener unfoldOnClickListener;
    /**
     * Rows for the two tabs, loaded by getClipBoardInfosFromDB and wrapped by the adapters built
     * in initialWechatRecyclerView.
     */
    List<ClipBoardInfo> pyqClipBoardInfos, commentClipBoardInfos;
    ClipBoardAdapter pyqClipBoardAdapter, commentClipBoardAdapter;
    Context mContext;
    GroupItemAdapter groupItemAdapter;
    private LinearLayoutManager pyqLayoutManager;
    private LinearLayoutManager commentLayoutManager;
    private LinearLayoutManager groupLayoutManager;
    /**
     * Signature text appended by sendClipContent only while signedModeCB is checked.
     */
    String signSetting;
    String groupSetting;
    /**
     * Non-blank lines of the group live setting in their original order; getGroupSetting replaces
     * the whole list on each call.
     */
    List<String> groupSendContents;
    /**
     * Index of the next line doGroupSend will send; reset to 0 by handlePlay.
     */
    int groupSendPosition;
    /**
     * When true, every line waits the fixed sendInterval from settings; when false, each wait is
     * derived from the length of the line about to be sent.
     */
    boolean isIntervalGroupSend = false;
    /**
     * Multiplier from line length to tick count, for example a 10-character line gives (int)(10 *
     * 1.2) = 12 one-second ticks.
     */
    double USER_TYPEWRITE_SPEED = 1.2;//发送字符的预估
    /**
     * Current tab; SEND_CONTENT_COMMENT makes sendClipContent prefix a newline.
     */
    int type = SEND_CONTENT_FRIEND_CIRCLE;
    private CountdownTick countdownTick;
    /**
     * Created with the constructing thread's Looper, so CountdownTick runs on that thread and not on
     * the Timer thread.
     */
    private Handler handler = new Handler();
    //群直播相关参数
    private int seconds = 0;//倒计时间隔
    private int sendInterval = 2;//默认间隔
    /**
     * Holds NO_WORK, PLAYING or PAUSING as set by the handle methods.
     */
    private int state = 0;//记录3种不同状态
    private final static int NO_WORK = 0;
    private final static int PLAYING = 1;
    private final static int PAUSING = 2;
    /**
     * Created by handlePlay and handleContinue and cancelled by destroyTimer; null whenever no
     * feed is ticking.
     */
    Timer timer;

    /**
     * Shared by both clip lists. With zero awards and no VIP it opens HomeActivity counted as a
     * service launch and sends nothing; otherwise it sends first, then consumes one award and
     * refreshes the counters.
     */
    IItemOnClickedListener itemOnClickedListener = new IItemOnClickedListener() {
        @Override
        public void onClick(int position, Object data) {
            if (MyUtils.getAwardNum(mContext) == 0 && !MyUtils.isVip()) {
                startActivity(HomeActivity.class, true);
                return;
            }
            ClipBoardInfo clipBoardInfo = (ClipBoardInfo) data;
            sendClipContent(clipBoardInfo.getContent());
            MyUtils.reduceAwardNum(mContext);
            getRewardNum();
        }
    };


    public ClipBoardSendView(Context context) {
        super(context);
        init(context, null);
    }

    public ClipBoardSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClipBoardSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: the DB lists must exist before initialWechatRecyclerView wraps them, the
     * adapters must exist before getClipContent adds text to them, and getGroupSetting must fill
     * groupSendContents before initialGroupRecyclerView hands it to its adapter. handlerMenuPyq
     * runs last, so the friend circle tab is the one shown.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(context, R.layout.keyboard, this);
        ButterKnife.bind(this);
        getClipBoardInfosFromDB();
        getGroupSetting();
        getRewardNum();
        getSignSetting();
        initialWechatRecyclerView();
        getClipContent();
        initialGroupRecyclerView();
        handlerMenuPyq();
    }

    /**
     * 获取悬浮框转发次数
     */
    public void getRewardNum() {
        // The same count is shown on both panels, and both reward rows are hidden for VIP users.
        rewardNum.setText(MyUtils.getAwardNum(mContext) + "次");
        rewardNum2.setText(MyUtils.getAwardNum(mContext) + "次");
        if (MyUtils.isVip()) {
            rewardLayout1.setVisibility(GONE);
            rewardLayout2.setVisibility(GONE);
        } else {
            rewardLayout1.setVisibility(VISIBLE);
            rewardLayout2.setVisibility(VISIBLE);
        }
    }

    public void getSignSetting() {
        signSetting = SignSetting.getSignSetting();
        // Only an empty signature forces the box off; a non-empty one leaves the current check
        // state as it is.
        if (TextUtils.isEmpty(signSetting)) {
            signedModeCB.setChecked(false);
        }
    }

    private void getClipBoardInfosFromDB() {
        // "type = 100" and "type = 101" match SEND_CONTENT_FRIEND_CIRCLE and SEND_CONTENT_COMMENT.
        pyqClipBoardInfos = LitePal.where("type = 100").find(ClipBoardInfo.class, false);
        LogUtils.d("thl eee pyqClipBoardInfos.size():" + pyqClipBoardInfos.size());
        commentClipBoardInfos = LitePal.where("type = 101").find(ClipBoardInfo.class, false);
        LogUtils.d("thl eee commentClipBoardInfos.size():" + commentClipBoardInfos.size());
    }

    private void getClipContent() {
        String content = MyUtils.getClipboardContent(mContext);
        handlerClipContent(content);
    }

    /**
     * 添加新的内容
     */
    private void handlerClipContent(String clipContent) {
        // Null or empty text is ignored; otherwise the text goes to both adapters so either tab
        // can send it.
        if (TextUtils.isEmpty(clipContent)) {
            return;
        }
        pyqClipBoardAdapter.addClipBoardInfo(clipContent);
        commentClipBoardAdapter.addClipBoardInfo(clipContent);
    }


    /**
     * 获取 发送群直播内容设置
     */
    public void getGroupSetting() {
        groupSendContents = new ArrayList<>();
        groupSetting = GroupLiveSetting.getGroupLiveSetting();
        if (!TextUtils.isEmpty(groupSetting)) {
            // Lines are kept untrimmed, and only lines that are blank after trimming are dropped,
            // so "a\n  \nb" yields ["a", "b"].
            String[] list = groupSetting.split("\n");
            for (int j = 0; j < list.length; j++) {
                if (!TextUtils.isEmpty(list[j].trim())) {
                    groupSendContents.add(list[j]);
                }
            }
        }
        isIntervalGroupSend = GroupLiveSetting.getGroupLiveTimeSelected();
        showNoGroupSetting();
        // Null on the first call from init, because the group adapter is built afterwards from
        // this same list.
        if (groupItemAdapter != null) {
            groupItemAdapter.setGroupItems(groupSendContents);
        }
    }

    /**
     * 显示没有数据的页面
     */
    private void showNoGroupSetting() {
        // An empty list shows the placeholder instead of the list.
        if (groupSendContents.size() == 0) {
            noGroupSetting.setVisibility(VISIBLE);
            groupRecyclerView.setVisibility(GONE);
        } else {
            noGroupSetting.setVisibility(GONE);
            groupRecyclerView.setVisibility(VISIBLE);
        }
    }




    /**
     * 初始化 朋友圈评论内容
     */
    private void initialWechatRecyclerView() {
        // Both adapters share itemOnClickedListener and differ only in their row list and type
        // code.
        pyqClipBoardAdapter = new ClipBoardAdapter(pyqClipBoardInfos, itemOnClickedListener, SEND_CONTENT_FRIEND_CIRCLE);
        pyqLayoutManager = new LinearLayoutManager(mContext);
        pyqLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pyqRecyclerView.setLayoutManager(pyqLayoutManager);
        pyqRecyclerView.setAdapter(pyqClipBoardAdapter);

        commentClipBoardAdapter = new ClipBoardAdapter(commentClipBoardInfos, itemOnClickedListener, SEND_CONTENT_COMMENT);
        commentLayoutManager = new LinearLayoutManager(mContext);
        commentLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        commentRecyclerView.setLayoutManager(commentLayoutManager);
        commentRecyclerView.setAdapter(commentClipBoardAdapter);
    }

    /**
     * 初始化 群直播内容列表
     */
    private void initialGroupRecyclerView() {
        groupItemAdapter = new GroupItemAdapter(mContext, groupSendContents);
        groupLayoutManager = new LinearLayoutManager(mContext);
        groupLayoutManager.setOrientation(RecyclerView.VERTICAL);
        groupRecyclerView.setLayoutManager(groupLayoutManager);
        groupRecyclerView.setAdapter(groupItemAdapter);
    }


    /**
     * Entry point for the host to push newly copied text into both lists.
     */
    public void setClipBoardContent(String clipboardContent) {
        handlerClipContent(clipboardContent);
    }


    public void setUnfoldOnClickListener(UnfoldOnClickListener unfoldOnClickListener) {
        this.unfoldOnClickListener = unfoldOnClickListener;
    }

    @OnClick(value = {R.id.btn_arrow, R.id.btn_clear_content, R.id.btn_new_line, R.id.iv_poptip_close,
            R.id.btn_swith_ime, R.id.btn_swith_ime2, R.id.menu_keyboard, R.id.btn_go_back_app, R.id.btn_go_back_app2,
            R.id.iv_select_auto, R.id.mcb_pyq,
            R.id.mcb_comment, R.id.mcb_group_live, R.id.mcb_swith_ime,
            R.id.btn_group_setting, R.id.btn_group_start})
    public void inputOnClicked(View v) {
        // For btn_group_start, the button's label acts as the feed state: "开始直播" starts, "暂停直播"
        // pauses and "继续直播" resumes. These strings must match the ones handleFinish restores, or
        // clicks stop matching any branch.
        switch (v.getId()) {
            case R.id.btn_group_start:
                if (groupLiveStartButton.getText().equals("开始直播")) {
                    // With nothing configured, it opens the settings screen and the feed does not
                    // start.
                    if (groupSendContents.size() == 0) {
                        startActivity(GroupLiveSetting.class, false);
                        MyUtils.showToast("请您先去app设置发送内容！");
                        return;
                    }
                    // This is the same award gate as for list items; one run of the feed costs a
                    // single award, taken in handlePlay.
                    if (MyUtils.getAwardNum(mContext) == 0 && !MyUtils.isVip()) {
                        startActivity(HomeActivity.class, true);
                        return;
                    }
                    groupLiveStartButton.setText("暂停直播");
                    groupLiveSettingButton.setText("取消直播");
                    handlePlay();
                } else if (groupLiveStartButton.getText().equals("暂停直播")) {
                    handlePause();
                    groupLiveStartButton.setText("继续直播");
                } else if (groupLiveStartButton.getText().equals("继续直播")) {
                    handleContinue();
                    groupLiveStartButton.setText("暂停直播");
                }
                break;
            case R.id.btn_group_setting:
                // While a feed is active this button is relabelled "取消直播" and ends the feed
                // instead of opening settings.
                if (groupLiveSettingButton.getText().equals("设置群直播")) {
                    startActivity(GroupLiveSetting.class, false);
                } else if (groupLiveSettingButton.getText().equals("取消直播")) {
                    handleFinish();
                }
                break;
            case R.id.btn_go_back_app:
            case R.id.btn_go_back_app2:
                startActivity(HomeActivity.class, false);
                break;
            // Hide, switch board, clear and new line are forwarded to the host as action codes and
            // are ignored when no listener is set.
            case R.id.btn_arrow:
                if (unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(HIDE_BOARD, null);
                }
                break;
            case R.id.menu_keyboard:
                if (unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(SWITCH_INPUT_BOARD, null);
                }
                break;
            case R.id.btn_clear_content:
                if (unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(CLEAR_CONTENT, null);
                }
                break;
            case R.id.btn_new_line:
                if (unfoldOnClickListener != null) {
                    unfoldOnClickListener.onClick(NEW_LINE, null);
                }
                break;
            case R.id.iv_poptip_close:
                tipLayout.setVisibility(GONE);
                break;
            case R.id.btn_swith_ime:
            case R.id.btn_swith_ime2:
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case R.id.mcb_swith_ime:
                // The radio group is checked by hand so the tab highlight follows the click before
                // the system picker opens.
                mrgHome.check(R.id.mcb_swith_ime);
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case R.id.mcb_group_live:
                mrgHome.check(R.id.mcb_group_live);
                wechatLayout.setVisibility(GONE);
                groupLiveLayout.setVisibility(VISIBLE);
                break;
            case R.id.mcb_pyq:
                handlerMenuPyq();
                break;
            case R.id.mcb_comment:
                handlerMenuComment();
                break;
            case R.id.iv_select_auto:
                LogUtils.d("thl eee signSetting" + signSetting);
                // Checking the box without a stored signature opens the signature settings screen
                // and unchecks the box again.
                if (signedModeCB.isChecked() && TextUtils.isEmpty(signSetting)) {
                    startActivity(SignSetting.class, false);
                    MyUtils.showToast("您还没设置签名，请去app设置！");
                    signedModeCB.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动App中的activity，判断是否能从后台启动
     *
     * @param clazz 需要跳转的activitiy
     */
    private boolean startActivity(Class<?> clazz, boolean isCountInService) {
        // If MyUtils.isRunningForegroundToApp reports true, nothing is launched and the result is
        // true. On MIUI, a missing background-start permission shows the tip and returns false.
        // Elsewhere, it launches and then checks whether this app's package is now on top, and
        // shows a tip whose text depends on isCountInService if it is not.
        if (!MyUtils.isRunningForegroundToApp(mContext, clazz, isCountInService)) {
            if (WindowPermissionCheck.isMIUI()) {//MIUI 上需先检查后台启动权限
                if (!WindowPermissionCheck.canBackgroundStart(mContext)) {
                    tipLayout.setVisibility(VISIBLE);
                    return false;
                } else {
                    MyUtils.startActivityInService(mContext, clazz, isCountInService);
                }
            } else {
                MyUtils.startActivityInService(mContext, clazz, isCountInService);
                try {
                    // This gives the launch time to take effect before the top activity is read,
                    // and it blocks the calling thread for that half second.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String packageName = MyUtils.getTopActivity(mContext);
                LogUtils.d("thl eee top packageName:" + packageName);
                if (!packageName.equals(mContext.getPackageName())) {
                    if (isCountInService){
                        tipContentView.setText("你的试用次数已用完");
                        tipContentView2.setText("请前往app成为vip或签到领次数！");
                    }else {
                        tipContentView.setText("请打开App进行设置");
                        tipContentView2.setText("并根据常见问题获得跳转应用权限");
                    }
                    tipLayout.setVisibility(VISIBLE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * It switches to the comment tab, so the type code and the visible list change together.
     */
    private void handlerMenuComment() {
        mrgHome.check(R.id.mcb_comment);
        type = SEND_CONTENT_COMMENT;
        commentClipBoardAdapter.setType(SEND_CONTENT_COMMENT);
        pyqRecyclerView.setVisibility(GONE);
        commentRecyclerView.setVisibility(VISIBLE);
        showWechatLayout();
    }

    /**
     * It switches to the friend circle tab; this is also the tab shown after init.
     */
    private void handlerMenuPyq() {
        type = SEND_CONTENT_FRIEND_CIRCLE;
        pyqClipBoardAdapter.setType(SEND_CONTENT_FRIEND_CIRCLE);
        mrgHome.check(R.id.mcb_pyq);
        pyqRecyclerView.setVisibility(VISIBLE);
        commentRecyclerView.setVisibility(GONE);
        showWechatLayout();
    }

    private void showWechatLayout() {
        wechatLayout.setVisibility(VISIBLE);
        groupLiveLayout.setVisibility(GONE);
    }


    /**
     * 转发内容
     */
    private void sendClipContent(String clipContent) {
        if (!TextUtils.isEmpty(signSetting) && signedModeCB.isChecked()) {//不为空，说明有签名
            clipContent += "\n" + "--------------　　　" + "\n" + signSetting;
        }
        if (unfoldOnClickListener != null) {
            // The action code is always SEND_CONTENT_FRIEND_CIRCLE; comment sends differ only by
            // the leading newline.
            if (type == SEND_CONTENT_COMMENT) {//评论
                clipContent = "\n" + clipContent;
            }
            unfoldOnClickListener.onClick(SEND_CONTENT_FRIEND_CIRCLE, clipContent);
        }
    }

    /**
     * 群发
     */
    private void doGroupSend() {
        // It highlights and sends the current line, then advances the index; past the last line it
        // ends the feed. For example, with 3 lines it sends positions 0, 1 and 2, then the index
        // reaches 3 and handleFinish runs.
        groupItemAdapter.setCurPlayPosition(groupSendPosition);
        sendGroupLiveContent();
        if (++groupSendPosition >= groupSendContents.size()) {
            handleFinish();
            return;
        }
        // In length-based mode the wait is taken from the line that will be sent next, not the one
        // just sent.
        if (!isIntervalGroupSend) {//按打字速度设置时间
            sendInterval = (int) (groupSendContents.get(groupSendPosition).length() * USER_TYPEWRITE_SPEED);
        }
        // Because CountdownTick decrements right after this, the next send comes sendInterval ticks
        // later. For example, with 3 the sends happen at 0 s, 3 s and 6 s.
        seconds = sendInterval;
    }

    private void sendGroupLiveContent() {
        if (unfoldOnClickListener != null) {
            // This bounds check keeps the send from indexing past the list.
            if (groupSendContents.size() > groupSendPosition) {
                unfoldOnClickListener.onClick(LIVE_CONTENT_SEND, groupSendContents.get(groupSendPosition));
            }
        }
    }


    /**
     * 以下方法控制定时器的开始、暂停、停止和继续
     */

    public void handlePlay() {
        // One award is consumed before the interval is read and before the content check.
        MyUtils.reduceAwardNum(mContext);
        getRewardNum();
        String interval = GroupLiveSetting.getGroupLiveTime();
        if (TextUtils.isEmpty(interval)) {
            sendInterval = GroupLiveSetting.DEFAULT_INTERVAL;
        } else {
            // Integer.valueOf throws NumberFormatException if the stored interval is not a whole
            // number.
            sendInterval = Integer.valueOf(interval);
        }
        if (groupSendContents.size() == 0) {
            return;
        }
        LogUtils.d("thl eee isIntervalGroupSend:" + isIntervalGroupSend);
        // In length-based mode the starting interval comes from the first line.
        if (!isIntervalGroupSend) {//按打字速度设置时间
            sendInterval = (int) (groupSendContents.get(0).length() * USER_TYPEWRITE_SPEED);
        }
        seconds = 0;
        groupSendPosition = 0;
        state = PLAYING;
        // One CountdownTick is created once and reused across runs, so pause, continue and finish
        // all act on the same instance.
        if (countdownTick == null) {
            countdownTick = new CountdownTick();
        }
        //设置定时任务，在延时0毫秒之后开始，每隔1000毫秒执行一次
        countdownTick.setPause(false);
        // The Timer thread only posts; the tick itself runs on the Handler's thread, where views
        // and counters are touched.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //执行定时任务:先post一个Runable.
                handler.postDelayed(countdownTick, 0);
            }
        }, 0, 1000);
    }

    /**
     * This requires handlePlay to have run first, since it uses countdownTick. Stopping the timer
     * ends new ticks, and the pause flag keeps any tick already posted from counting down.
     */
    public void handlePause() {
        state = PAUSING;
        destroyTimer();
        //设置标志,暂停发送
        countdownTick.setPause(true);
    }

    /**
     * cancel stops future runs, purge drops the cancelled task, and nulling the field makes
     * repeated calls harmless.
     */
    private void destroyTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void handleFinish() {
        // This drops ticks already posted but not yet run, restores the start labels that
        // inputOnClicked compares against, and clears the row highlight with -1.
        handler.removeCallbacks(countdownTick);
        groupLiveSettingButton.setText("设置群直播");
        groupLiveStartButton.setText("开始直播");
        groupItemAdapter.setCurPlayPosition(-1);
        state = NO_WORK;
        seconds = 0;
        destroyTimer();
    }

    /**
     * This requires a prior handlePlay, because countdownTick is used as is. seconds and
     * groupSendPosition are kept, so the countdown resumes where the pause left it; destroyTimer
     * first stops any timer still running.
     */
    public void handleContinue() {
        state = PLAYING;
        countdownTick.setPause(false);
        destroyTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //执行定时任务:先post一个Runable.
                handler.postDelayed(countdownTick, 0);
            }
        }, 0, 1000);
    }

    /**
     * Runs once per second on the Handler's thread. The pause flag guards only the decrement, so a
     * tick that runs with seconds at or below zero still calls doGroupSend.
     */
    public class CountdownTick implements Runnable {
        private boolean isPause = false;// 暂停状态

        public void setPause(boolean isPause) {
            this.isPause = isPause;
        }

        @Override
        public void run() {
            if (seconds <= 0) {
                doGroupSend();
            }
            if (!isPause) {
                seconds -= 1;
            }
        }
    }

}
