/*
 * Runs the collage flow end to end under Robolectric with native graphics on a 360x640 dp xhdpi
 * screen: choosing a template on the home screen, answering the multi-file picker, checking the
 * collage's pixels, adding word, watermark and doodle cells, and saving through the title menu to
 * the share screen. Photos are solid-colour PNGs written to the cache directory, so every check
 * comes down to sampling pixels of a drawn view or of the saved JPEG. Screens pass work on through
 * intents read back from the shadow activities, and asynchronous loading is gated on conditions
 * handed to TestSupport.idleUntil.
 */
package cn.privitor.watermark;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.custom.doodling.MyDoodlingView;
import cn.privitor.watermark.ui.activity.JigsawActivity;
import cn.privitor.watermark.ui.activity.PhotoShareActivity;
import cn.privitor.watermark.ui.fragment.JigsawTuyaFragment;
import cn.privitor.watermark.ui.fragment.JigsawWordFragment;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.PhotoViewActivity;
import cn.zalronor.inputmethod.ui.activity.VipUpdateActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Picture tab jigsaw: template list -> photos -> collage -> tools -> JPEG -> share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JigsawTest {
    static {
        // Called once when the class loads, before any test runs.
        TestSupport.SERVER.baseUrl();
    }

    /**
     * Fully opaque pure colours, so exact pixel equality can be asserted once the photos are
     * drawn.
     */
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;

    @Before
    public void grant() {
        // Granted before every test, so the screens already find both storage permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void templateAsksExactlyItsPhotoCountAndFillsEverySlot() throws Exception {
        HomeActivity home = pictureTab();
        clickTemplate(home, 0); // 两图·左右, free, F_IsDefault 2
        ShadowActivity sh = shadowOf(home);
        // The picker is started for a result, so it shows up in the for-result queue rather than
        // the plain one.
        TestSupport.idleUntil(() -> sh.peekNextStartedActivityForResult() != null);
        Intent picker = sh.getNextStartedActivityForResult().intent;
        // The picker must allow several files, since this template has two slots.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        pick(home, picker, photo(home, "one", RED));
        // A single file for two slots gives this toast, and nothing beyond the picker is started.
        assertEquals("请选择2个文件", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(sh));

        // Second attempt, this time with exactly as many photos as the template has slots.
        clickTemplate(home, 0);
        TestSupport.idleUntil(() -> sh.peekNextStartedActivityForResult() != null);
        pick(home, sh.getNextStartedActivityForResult().intent, photo(home, "a", RED), photo(home, "b", BLUE));
        Intent next = nextScreen(sh);
        assertEquals(JigsawActivity.class.getName(), next.getComponent().getClassName());
        // Both picked paths reach the collage screen in the imageList extra.
        assertEquals(2, next.getStringArrayListExtra("imageList").size());

        // Builds the collage from the very intent that the home screen produced.
        JigsawActivity jig = Robolectric.buildActivity(JigsawActivity.class, next).setup().get();
        View mix = jig.findViewById(R.id.myMixView);
        // (150,480) falls in the left slot and (560,480) in the right one, in the view's own px;
        // the first photo fills the left slot and the second the right.
        assertEquals(RED, pixel(mix, 150, 480));
        assertEquals(BLUE, pixel(mix, 560, 480));

        // long press on the left slot -> picker -> its photo replaced
        int[] loc = new int[2];
        mix.getLocationInWindow(loc);
        // getLocationInWindow gives the view's top-left in the window, and each view px spans
        // getScaleX/Y window px, so this maps (150,480) to the touch point.
        float x = loc[0] + 150 * mix.getScaleX(), y = loc[1] + 480 * mix.getScaleY();
        touch(jig, MotionEvent.ACTION_DOWN, x, y);
        // Holding for a second of looper time between down and up turns the touch into a long
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(jig, MotionEvent.ACTION_UP, x, y);
        ShadowActivity js = shadowOf(jig);
        // The long press must have started a picker; answering it with a green photo is expected
        // to replace only the pressed slot.
        pick(jig, js.getNextStartedActivityForResult().intent, photo(jig, "c", GREEN));
        assertEquals(GREEN, pixel(mix, 150, 480));
        assertEquals(BLUE, pixel(mix, 560, 480));
    }

    @Test
    public void lockedTemplateSendsNonVipUserToVipScreen() throws Exception {
        HomeActivity home = pictureTab();
        clickTemplate(home, 1); // 两图·上下, F_NeedPay 1
        // A locked template starts the VIP screen as a plain activity, not one started for a
        // result.
        assertEquals(VipUpdateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity()); // no picker
    }

    @Test
    public void placedWordCellAndWatermarkEndUpInSavedJpeg() throws Exception {
        // Red and blue photos, so any drawn cell shifts the blue channel of the sampled pixels.
        JigsawActivity jig = collage(RED, BLUE);
        ViewGroup cells = jig.findViewById(R.id.ajh_rl_edit);
        // A save before any cell is added gives the baseline JPEG; finish also asserts that the
        // share screen opened.
        Bitmap bare = finish(jig);

        jig.findViewById(R.id.ad_word).performClick();
        // The word list fills asynchronously, and more than one item means it has loaded.
        TestSupport.idleUntil(() -> wordList(jig).getChildCount() > 1);
        wordList(jig).getChildAt(0).performClick(); // plain text cell
        // The edit layer now holds exactly one child, the placed word cell.
        assertEquals(1, cells.getChildCount());

        jig.findViewById(R.id.ad_watermark).performClick();
        TabLayout tabs = jig.findViewById(R.id.zone_tablayout);
        TestSupport.idleUntil(() -> tabs.getTabCount() > 0);
        assertEquals(4, tabs.getTabCount()); // the isPintu category is left out
        ViewGroup pager = jig.findViewById(R.id.zone_viewpager);
        // Waits until the first page's list shows an item before clicking it.
        TestSupport.idleUntil(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.fw_rv_watermark)).getChildCount() > 0);
        ((RecyclerView) pager.getChildAt(0).findViewById(R.id.fw_rv_watermark)).getChildAt(0).performClick(); // 热门·日签
        // The watermark joins as the second child of the edit layer.
        TestSupport.idleUntil(() -> cells.getChildCount() == 2);
        // Placing the watermark stores exactly one row whose F_TempletId is 101 in the LitePal
        // table.
        assertEquals(1, LitePal.where("F_TempletId = ?", "101").find(WaterModel.class).size());

        Bitmap done = finish(jig);
        // Adding cells must not change the width of the saved picture.
        assertEquals(bare.getWidth(), done.getWidth());
        int differ = 0;
        for (int y = 0; y < done.getHeight(); y += 4) {
            for (int x = 0; x < done.getWidth(); x += 4) {
                // Samples every fourth pixel each way and compares only the blue channel (the low
                // byte); a difference over 60 of 255 counts as changed.
                if (Math.abs((done.getPixel(x, y) & 0xFF) - (bare.getPixel(x, y) & 0xFF)) > 60) differ++;
            }
        }
        // Each sample stands for a 4x4 block, so more than 200 changed samples means the cells
        // cover a sizeable area of the saved picture.
        assertTrue("changed samples: " + differ, differ > 200);
    }

    @Test
    public void savedJpegHoldsNoSelectionFrameOrIconsAndATapStillSelectsTheCell() throws Exception {
        // Both photos are green, so any pixel that is neither green nor white comes from something
        // other than the photos or the text.
        JigsawActivity jig = collage(GREEN, GREEN);
        jig.findViewById(R.id.ad_word).performClick();
        TestSupport.idleUntil(() -> wordList(jig).getChildCount() > 1);
        wordList(jig).getChildAt(0).performClick(); // plain text cell, placed selected
        View cell = ((ViewGroup) jig.findViewById(R.id.ajh_rl_edit)).getChildAt(0);
        // Waits for layout so the cell has a size and a position to tap.
        TestSupport.idleUntil(cell::isLaidOut);
        Bitmap done = finish(jig);
        int marks = 0; // green photos, white text: little green is the frame or an icon
        for (int y = 0; y < done.getHeight(); y += 2) {
            for (int x = 0; x < done.getWidth(); x += 2) {
                // Pure green and white both have a green channel of 255, so compression noise
                // stays far above 150 and only a frame or an icon falls below it.
                if (Color.green(done.getPixel(x, y)) < 150) marks++;
            }
        }
        // Zero marks means the saved JPEG holds neither the selection frame nor the icons.
        assertEquals(0, marks);
        int[] loc = new int[2];
        cell.getLocationInWindow(loc);
        // Taps the cell's centre after the save to show that saving left it selectable.
        touch(jig, MotionEvent.ACTION_DOWN, loc[0] + cell.getWidth() / 2f, loc[1] + cell.getHeight() / 2f);
        touch(jig, MotionEvent.ACTION_UP, loc[0] + cell.getWidth() / 2f, loc[1] + cell.getHeight() / 2f);
        // The cell view is Checkable, and being checked here stands for being selected.
        assertTrue(((Checkable) cell).isChecked());
    }

    @Test
    public void quoteMarksPlacedByTheirOffsetsEndUpInSavedJpegAlsoAfterAnEdit() throws Exception {
        JigsawActivity jig = collage(GREEN, GREEN);
        jig.findViewById(R.id.ad_word).performClick();
        // Needs at least three items, since the third one is tapped.
        TestSupport.idleUntil(() -> wordList(jig).getChildCount() > 2);
        wordList(jig).getChildAt(2).performClick(); // 文字·引号: 「 and 」 240 px left and right of the text's centre
        ViewGroup cells = jig.findViewById(R.id.ajh_rl_edit);
        // Saves only once the single cell is laid out, so its quote marks are in place.
        TestSupport.idleUntil(() -> cells.getChildCount() == 1 && cells.getChildAt(0).isLaidOut());
        assertQuoteMarks(finish(jig));

        ViewGroup mark = (ViewGroup) cells.getChildAt(0); // tap it, its edit icon, 确定: placed again
        int[] loc = new int[2];
        mark.getLocationInWindow(loc);
        touch(jig, MotionEvent.ACTION_DOWN, loc[0] + mark.getWidth() / 2f, loc[1] + mark.getHeight() / 2f);
        touch(jig, MotionEvent.ACTION_UP, loc[0] + mark.getWidth() / 2f, loc[1] + mark.getHeight() / 2f);
        // The fourth child of the selected mark opens a dialog, and the test relies on this child
        // order.
        mark.getChildAt(3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dwm_btn_confirm).performClick();
        // Confirming replaces the mark with a new view instead of editing it in place, so the old
        // reference must be gone.
        TestSupport.idleUntil(() -> cells.getChildCount() == 1 && cells.getChildAt(0) != mark && cells.getChildAt(0).isLaidOut());
        // The quote marks must still land at their offsets after the mark has been rebuilt.
        assertQuoteMarks(finish(jig));
    }

    @Test
    public void aSlowDoodleStrokeIsDrawnAlongItsWholePath() throws Exception {
        JigsawActivity jig = collage(GREEN, GREEN);
        // Baseline before any stroke is drawn.
        Bitmap bare = finish(jig);
        jig.findViewById(R.id.ad_doodling).performClick();
        // Lets the doodle fragment attach before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The brush list lives in the fragment tagged with JigsawTuyaFragment's class name.
        RecyclerView brushes = jig.getSupportFragmentManager().findFragmentByTag(JigsawTuyaFragment.class.getName()).getView().findViewById(R.id.fw_rv_watermark);
        TestSupport.idleUntil(() -> brushes.getChildCount() > 1);
        brushes.getChildAt(1).performClick(); // a texture brush: downloaded, then it becomes the brush
        MyDoodlingView doodle = jig.findViewById(R.id.aj_dv_doodlingView);
        // Draws only once the doodle view holds a bitmap shader.
        TestSupport.idleUntil(() -> doodle.getBitmapShader() != null);
        int[] loc = new int[2];
        doodle.getLocationInWindow(loc);
        // The same x and y later index the saved JPEG, so the check relies on the doodle view and
        // the JPEG sharing their px.
        int y = doodle.getHeight() / 2;
        touch(jig, MotionEvent.ACTION_DOWN, loc[0] + 20, loc[1] + y);
        for (int x = 23; x <= 320; x += 3) touch(jig, MotionEvent.ACTION_MOVE, loc[0] + x, loc[1] + y); // a slow finger: 3 px a move
        touch(jig, MotionEvent.ACTION_UP, loc[0] + 320, loc[1] + y);
        Bitmap done = finish(jig);
        int drawn = 0;
        // Samples x from 60 to 296 every 4 px, which is 60 samples well inside the stroke from 20
        // to 320; more than 50 of them must differ in green by over 60.
        for (int x = 60; x < 300; x += 4) {
            if (Math.abs(Color.green(done.getPixel(x, y)) - Color.green(bare.getPixel(x, y))) > 60) drawn++;
        }
        assertTrue("drawn samples: " + drawn, drawn > 50);
    }

    @Test
    public void aWordListTheSystemRestoresStillPlacesItsTextCell() throws Exception {
        // collage builds one activity only for its intent; a controller is needed here so the
        // activity can be recreated.
        ActivityController<JigsawActivity> c = Robolectric.buildActivity(JigsawActivity.class, collage(GREEN, GREEN).getIntent()).setup();
        c.get().findViewById(R.id.ad_word).performClick();
        // Lets the word fragment attach before the recreation.
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate(); // a rotation: the word list comes back through its no-argument constructor
        JigsawActivity jig = c.get();
        // The restored fragment's list has to load again before it can be clicked.
        TestSupport.idleUntil(() -> wordList(jig).getChildCount() > 1);
        wordList(jig).getChildAt(0).performClick(); // plain text cell
        // The text cell is placed on the recreated activity.
        assertEquals(1, ((ViewGroup) jig.findViewById(R.id.ajh_rl_edit)).getChildCount());
    }

    private static void assertQuoteMarks(Bitmap done) {
        // Counts near-white pixels in two 90x200 boxes lying 200 to 289 px left and right of the
        // image centre and up to 100 px above and below it; the 240 px offsets of the marks fall
        // inside both boxes.
        int left = 0, right = 0, cx = done.getWidth() / 2, cy = done.getHeight() / 2;
        for (int y = -100; y < 100; y++) {
            for (int x = 200; x < 290; x++) {
                if (white(done.getPixel(cx - x, cy + y))) left++;
                if (white(done.getPixel(cx + x, cy + y))) right++;
            }
        }
        assertTrue("white in 「 " + left + ", in 」 " + right, left > 100 && right > 100);
    }

    @Test
    public void shareScreenSavesACopySharesWithTheFileAndShowsTheBigPicture() throws Exception {
        // A bare activity, used only for its cache directory.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File jpeg = new File(host.getCacheDir(), "collage.jpeg");
        // A 200x300 blue JPEG stands in as the finished collage.
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Gives the share screen the picture path and the jigsaw type.
        Intent intent = new Intent().putExtra(MyConstant.IMG_PATH, jpeg.getPath()).putExtra("type", "jigsawType");
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();

        share.findViewById(R.id.arpa_btn_confirm).performClick();
        assertEquals("图片已保存至系统相册", ShadowToast.getTextOfLatestToast());
        // Exactly one copy, in the app-named folder under the external files directory, must match
        // the source byte for byte.
        File[] copies = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), share.getString(R.string.app_name)).listFiles();
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(jpeg.toPath()), Files.readAllBytes(copies[0].toPath()));

        share.findViewById(R.id.aps_iv_share_friend).performClick(); // moments: the SDK finds no WeChat
        // This toast's text is read through its view by the platform's message id.
        android.widget.TextView told = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("操作失败，请安装微信客户端！", told.getText().toString());

        share.findViewById(R.id.aps_iv_photo).performClick();
        // Tapping the picture opens the full-size viewer, which gets the same path as img_url.
        Intent big = shadowOf(share).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(jpeg.getPath(), big.getStringExtra("img_url"));
    }

    // ---- helpers ----

    private static HomeActivity pictureTab() {
        // Builds the home screen, clicks the item whose label sits two levels below it, and waits
        // until the template grid has more than two children: the header plus the templates at
        // positions 0 and 1 that the tests tap.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((View) TestSupport.findOnScreen(home, "图片处理").getParent().getParent()).performClick();
        TestSupport.idleUntil(() -> home.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildCount() > 2);
        return home;
    }

    /** The two-slot collage with a photo of each colour. */
    private static JigsawActivity collage(int first, int second) throws Exception {
        // Skips the home screen and the picker by copying the two-slot template from the stub data
        // into the cache and starting the collage with two fresh photos; Files.copy without
        // options throws when pt_2a.svg already exists, so this runs once per test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File svg = new File(host.getCacheDir(), "pt_2a.svg");
        Files.copy(new File("stubs/stubserver/data/wm/pt_2a.svg").toPath(), svg.toPath());
        ArrayList<String> images = new ArrayList<>();
        images.add(photo(host, "a", first).getPath());
        images.add(photo(host, "b", second).getPath());
        return Robolectric.buildActivity(JigsawActivity.class,
                new Intent().putStringArrayListExtra("imageList", images).putExtra("svgPath", svg.getPath())).setup().get();
    }

    /** Taps the i-th template of the grid (child 0 is the header). */
    private static void clickTemplate(HomeActivity home, int i) {
        ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(i + 1).performClick();
        // Lets the work posted by the click run before the caller inspects the queues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen, past the picker requests. */
    private static Intent nextScreen(ShadowActivity sh) {
        // Pops as it goes, so each call consumes started intents, and it returns null when nothing
        // but picker requests was queued.
        Intent next = sh.getNextStartedActivity();
        while (next != null && Intent.ACTION_GET_CONTENT.equals(next.getAction())) next = sh.getNextStartedActivity();
        return next;
    }

    private static RecyclerView wordList(JigsawActivity jig) {
        // Needs the word fragment added under its class name; before that the lookup is null and
        // this call throws.
        return jig.getSupportFragmentManager().findFragmentByTag(JigsawWordFragment.class.getName()).getView().findViewById(R.id.fw_rv_watermark);
    }

    /** The system picker answers with these files. */
    private static void pick(Activity activity, Intent picker, File... files) {
        // The first file creates the ClipData and the others are added as items, so at least one
        // file is required.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers RESULT_OK to the requesting activity as the picker would, then idles so its
        // handling runs.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 完成 and gives the JPEG handed to the share screen. */
    private static Bitmap finish(JigsawActivity jig) {
        jig.findViewById(R.id.pub_title_menu).performClick();
        Intent share = nextScreen(shadowOf(jig));
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // Decodes the JPEG whose path the share screen receives as IMG_PATH.
        return BitmapFactory.decodeFile(share.getStringExtra(MyConstant.IMG_PATH));
    }

    private static File photo(Activity a, String name, int color) throws Exception {
        // A 300x400 solid PNG; PNG is lossless, so the colour survives exactly, and a repeated
        // name overwrites the earlier file.
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static boolean white(int c) {
        // All three channels above 200 count as white.
        return Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200;
    }

    private static int pixel(View v, int x, int y) {
        // Draws the whole view into a fresh bitmap, so the x and y read from it are view px, not
        // window px.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    private static void touch(Activity a, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the event goes to the decor view, so x and y
        // are window coordinates.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
