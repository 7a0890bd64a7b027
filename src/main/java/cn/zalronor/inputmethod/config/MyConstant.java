/*
 * Gathers key strings, storage path pieces and a few fixed arrays used across the app, and defines
 * values only, with no behaviour. Most entries are compile-time constants, but IMG_PATH and the
 * three arrays are public static and not final, or have elements that can be changed. Any code can
 * therefore reassign or edit them at run time, and every reader sees the change.
 */
package cn.zalronor.inputmethod.config;

public class MyConstant {
    /**
     * The standard Android URL prefix for files bundled in the app's assets folder.
     */
    public static final String ASSET_PATH = "file:///android_asset/";
    /**
     * VIDEO_CACHE_PATH, PHOTO_STORAGE_PATH and JIGSAW_CACHE_PATH each add a subdirectory under
     * CACHE_PATH, and every path piece starts and ends with a slash.
     */
    public static final String VIDEO_CACHE_PATH = "/grabcut/cache/Video/";
    public static final String CACHE_PATH = "/grabcut/cache/";
    public static final String CACH_PATH = "/";
    public  static final String PHOTO_STORAGE_PATH = "/grabcut/cache/DCIM/Camera/";
    public static final String JIGSAW_CACHE_PATH = "/grabcut/cache/jgw/";

    public static String IMG_PATH = "img_path";

    public static final String AUTO_SAVE = "auto_save";
    public static final String DIARY_DATE = "diary_date";
    public static final String DIARY_ITEM_POSITION = "diary_item_position";
    public static final String DIARY_OBJECT = "diary_object";
    public static final String DIARY_SEARCH_KEY = "diary_search_key";
    public static final String OPEN_FLOAT_WINDOW = "open_float_window";
    public static final String KIsNeedPay = "need_pay";//是否需要支付、若不需要支付则是添加水印、若需要支付、则需要根据支付状态、决定是否添加水印
    public static final String KPreviewTitleRight = "preview_title_right";
    public static final String KPreviewTitle = "preview_title";
    public static final String KPreviewMediaFile = "media_file";
    public static final String KPreviewSaveButtonName = "preview_button_save_name";
    public static final String KPreviewVIPButtonName = "preview_button_vip_save";
    public static final String KPreviewResult = "preview_result";//最新获取的编辑的结果
    public static final String KPreviewSourcePath = "source_path";//源文件路径
    public static final String KPreviewType = "KPreviewType";//展示预览的tpye
    public static final String KPreviewAsResult = "preview_as_result";//裁剪功能中需要单独展示的结果

    public static final String SORT_COUNT = "sort_count";//排序列表长度
    public static final String SORT_ID = "sort_id";
    public static final String SORT_IMG_URL = "sort_img_url";//排序list
    /**
     * A plain int, unlike the string keys around it, so its value is used directly.
     */
    public static final int INITIAL_NUM = 2; //编辑图片的最初添加字符数量

    public static final String PACKAGE_SPAN_TIME = "package_span_time";//语音播报字符之间的时间间隔
    public static final String CHANGER_SPAN_TIME = "changer_span_time";//语音播报字符之间的时间间隔

    public static final String ALBUM_TYPE = "photo_album";//Activity跳转类型

    /**
     * Twelve moods, indexes 0 to 11; since the array can be changed, edits here affect every
     * reader.
     */
    public static String[] moods = new String[]{"开心", "惊喜", "暖心", "充实", "得意", "平静", "难过", "迷惘", "生气", "烦躁", "孤独", "尴尬"};

    //注册界面常量
    public static final String MEDIA_PATH = "media_path";//uri
    public static final String MEDIA_TIME = "media_time";
    public static final String CIPHER_NUMBER = "cipher_number";
    public static final String NICK_NAME = "nick_name";
    public static final String LOGIN_FLAG = "login_flag";//登入成功标志位
    public static final String HEADER_IMAGE = "header_image";

    public static final String SEND_HINT_SURE = "send_hint_sure";//异角色消息发送提示，确认后不再更弹出提示
    public static final String SHOW_KNOW_TIP = "show_know_tip";//图片编辑界面默认提示、那么我知道了后不再显示


    public static final String AWARD_NUM = "award_num";//获奖次数
    public static final String HELP_TYPE = "help_type";//使用教程类型
    public static final String VOICE_PACKAGE_NAME = "package_name";

    /**
     * Fourteen names, indexes 0 to 13; the trailing comma before the closing brace adds no empty
     * entry.
     */
    public static String[] backgroundNames = new String[]{"bg2", "bg3", "bg4", "bg7", "bg10", "background_stationery_2", "background_stationery_3", "background_stationery_4", "background_stationery_7", "background_stationery_8", "background_stationery_9", "background_stationery_10", "background_stationery_11", "background_stationery_12",};
    /**
     * Every value falls inside backgroundNames' index range of 0 to 13; for example, 2 picks bg4
     * and 13 picks background_stationery_12.
     */
    public static int[] vipIndexes = new int[]{2, 8, 9, 10, 11, 13};

}
