/*
 * Exercises both watermark editors end to end with native graphics. pickThrough drives the home
 * screen's 图片处理 tab to a tool, answers that tool's ACTION_GET_CONTENT picker with a file Uri, and
 * returns the intent the tool then starts; each test builds its editor from that intent. The erase
 * test taps boxes onto the preview and compares decoded pixels of the saved file with the photo
 * from photo(). The add test types text, picks a colour in EditTextDialog and counts that colour
 * in the saved image. Both tests read the output path from the PhotoShareActivity intent's
 * IMG_PATH extra.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import cn.privitor.watermark.ui.activity.PhotoShareActivity;
import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.config.ColorConfig;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.dialog.EditTextDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageWaterMarkTest {
    static {
        // Runs in a static initialiser, so the stub server is touched once when the class loads,
        // before any test or helper here runs.
        TestSupport.SERVER.baseUrl();
    }

    /** A 300x200 gradient photo with a red 20x20 mark centred on (225, 100). */
    public static File photo() throws Exception {
        // The gradient gives every pixel a colour that depends on its position. Red is 40 + x/3,
        // from 40 at x=0 to 139 at x=299; blue is 60 + y/2, from 60 to 159; green stays at 90.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                b.setPixel(x, y, Color.rgb(40 + x / 3, 90, 60 + y / 2));
            }
        }
        // The mark covers x 215..234 and y 90..109 inclusive, so pixel (225, 100) is pure red
        // until it is erased.
        for (int x = 215; x < 235; x++) {
            for (int y = 90; y < 110; y++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Every call writes to the same cache file name, so a later call overwrites the earlier
        // photo.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoding the file returns exactly these pixel values, which the
            // before/after comparisons depend on.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The image path PictureFragment's tool (by its view id) hands on after the photo is picked. */
    static Intent pickThrough(int toolId, File photo) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the bar's tab is the text's grandparent
        ((View) TestSupport.findText(home.getWindow().getDecorView(), "图片处理").getParent().getParent()).performClick();
        // The tool button belongs to the page behind the tab, so it can only be clicked once that
        // page has inflated it.
        TestSupport.idleUntil(() -> home.findViewById(toolId) != null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // on API 30+ the tools also need all-files access, which the app must declare to be granted it
        assertTrue(Arrays.asList(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
        ShadowEnvironment.addExternalDir("sdcard");
        home.findViewById(toolId).performClick();
        TestSupport.idleUntil(() -> true);
        // The tool must start its picker for a result. Otherwise this returns null and the
        // assertion below throws a NullPointerException.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the picker as a user choosing the file would: RESULT_OK, with a file Uri of the
        // photo as the result data.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.idleUntil(() -> true);
        // Consumes and returns the next intent the home activity started after the result, or null
        // if it started none.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Both events share one down time and one point and are 50 ms apart, so the view gets a single
     * short tap at (x, y) in its own coordinates.
     */
    public static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Renders the view into an offscreen bitmap and reports whether its centre pixel has any
     * opacity, meaning something has been drawn there. The view must already have a non-zero size,
     * because createBitmap rejects zero dimensions.
     */
    static boolean showsPicture(View v) {
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return Color.alpha(shot.getPixel(v.getWidth() / 2, v.getHeight() / 2)) != 0;
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha, giving 0 to 765. For
     * example, pure red against the gradient at (225, 100), rgb(115, 90, 110), gives 140 + 90 +
     * 110 = 340.
     */
    static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    @Test
    public void erasingAMarkedBoxChangesThosePixelsAndKeepsTheRest() throws Exception {
        File photo = photo();
        Intent start = pickThrough(R.id.menu_mark_erase_image, photo);
        ImageWaterMarkEraseActivity erase = Robolectric.buildActivity(ImageWaterMarkEraseActivity.class, start).setup().get();
        View layout = erase.findViewById(R.id.imrl_mark_erase_preview);
        TestSupport.idleUntil(() -> showsPicture(layout));
        // Maps photo coordinates to preview coordinates, with the photo fitted to the preview's
        // width and centred vertically. For a 720 px wide layout, scale is 2.4, the picture is 480
        // px tall, and top is half of the leftover height.
        float scale = layout.getWidth() / 300f, top = (layout.getHeight() - 200 * scale) / 2;
        tap(layout, 225 * scale, top + 100 * scale);
        // a second box on the left, removed by its top-right button (the box is 1/3 of the picture's height)
        tap(layout, 60 * scale, top + 100 * scale);
        // The box is a third of the picture's height, so half its side is a sixth of that height:
        // 200 × 2.4 / 6 = 80 px at scale 2.4. The next tap therefore lands on the box's top-right
        // corner.
        float half = 200 * scale / 6;
        tap(layout, 60 * scale + half, top + 100 * scale - half);
        TestSupport.clickText(erase, "完成");
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        TestSupport.idleUntil(() -> shadowOf(erase).peekNextStartedActivity() != null);
        Intent share = shadowOf(erase).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        String out = share.getStringExtra(MyConstant.IMG_PATH);
        Bitmap before = BitmapFactory.decodeFile(photo.getPath()), after = BitmapFactory.decodeFile(out);
        assertEquals(300, after.getWidth());
        // The erased centre must be far from pure red (more than 200) and within 40 of the
        // untouched pixel 30 columns to the left, rgb(105, 90, 110).
        assertTrue(distance(after.getPixel(225, 100), Color.RED) > 200);
        assertTrue(distance(after.getPixel(225, 100), before.getPixel(195, 100)) < 40);
        // Samples row 100 at x = 10, 30, ..., 290 and skips 190..260 around the erased box. The
        // columns near x = 60 show that the removed second box left its pixels unchanged.
        for (int x = 10; x < 300; x += 20) {
            if (x < 190 || x > 260) {
                assertTrue("x=" + x, distance(after.getPixel(x, 100), before.getPixel(x, 100)) < 12);
            }
        }
        erase.finish();
    }

    @Test
    public void theTextLayersColourShowsInTheSavedImageAtThePhotosSize() throws Exception {
        // A three-byte file that cannot decode as an image, so the add editor opens with no usable
        // picture.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        ImageWaterMarkAddActivity early = Robolectric.buildActivity(ImageWaterMarkAddActivity.class, pickThrough(R.id.menu_mark_add_image, broken)).setup().get();
        shadowOf(early).clearNextStartedActivities(); // the picker
        TestSupport.clickText(early, "完成"); // never decoded: nothing to save
        assertNull(shadowOf(early).getNextStartedActivity());

        // A uniform grey 2600x1600 photo, larger than the preview. The saved file's size then
        // shows whether the text was drawn onto the full-resolution image.
        Bitmap big = Bitmap.createBitmap(2600, 1600, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.GRAY);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = pickThrough(R.id.menu_mark_add_image, photo);
        ActivityController<ImageWaterMarkAddActivity> controller = Robolectric.buildActivity(ImageWaterMarkAddActivity.class, start).setup();
        ImageWaterMarkAddActivity add = controller.get();
        View layout = add.findViewById(R.id.imrl_mark_add_preview);
        TestSupport.idleUntil(() -> showsPicture(layout));
        // Types MARK through the EditText's input connection, as a keyboard would, before the add
        // button turns the text into a layer.
        add.findViewById(R.id.et_mark_text).onCreateInputConnection(new EditorInfo()).commitText("MARK", 1);
        add.findViewById(R.id.tv_add_text).performClick();
        add.findViewById(R.id.tv_text_style).performClick();
        TestSupport.idleUntil(() -> true);
        // The style sheet is found by its fragment tag, and its views live in the fragment's
        // Dialog, not in the activity window.
        EditTextDialog dialog = (EditTextDialog) add.getSupportFragmentManager().findFragmentByTag("EditTextDialog");
        RecyclerView colours = dialog.getDialog().findViewById(R.id.rv_color_select);
        // The expected colour is the one at list position 1, the same position as the swatch
        // tapped below.
        int red = ColorConfig.textColors.get(1);
        View swatch = colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_color_show);
        Rect shown = new Rect();
        // The global visible rectangle is the part of the swatch that is on screen. Equal heights
        // mean the colour row is not clipped.
        assertTrue(swatch.getGlobalVisibleRect(shown));
        assertEquals("colour row cut off", swatch.getHeight(), shown.height());
        swatch.performClick();
        TestSupport.idleUntil(() -> true);
        dialog.dismiss();
        TestSupport.clickText(add, "完成");
        Intent share = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra(MyConstant.IMG_PATH));
        assertEquals(2600, saved.getWidth());
        assertEquals(1600, saved.getHeight());
        int reds = 0;
        // Samples every 4th pixel of a central 600x200 band, 150 × 50 = 7500 points. More than 300
        // of them must lie within 60 of the chosen colour.
        for (int x = 1000; x < 1600; x += 4) {
            for (int y = 700; y < 900; y += 4) {
                if (distance(saved.getPixel(x, y), red) < 60) reds++;
            }
        }
        assertTrue("red pixels: " + reds, reds > 300);

        // The style sheet open while the screen rotates comes back over the new screen's photo.
        add.findViewById(R.id.tv_text_style).performClick();
        TestSupport.idleUntil(() -> true);
        // recreate() destroys and rebuilds the activity as a configuration change does. The
        // restored dialog is therefore looked up again in the new activity's fragment manager.
        controller.recreate();
        TestSupport.idleUntil(() -> true);
        dialog = (EditTextDialog) controller.get().getSupportFragmentManager().findFragmentByTag("EditTextDialog");
        colours = dialog.getDialog().findViewById(R.id.rv_color_select);
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_color_show).performClick();
        controller.get().finish();
    }
}
