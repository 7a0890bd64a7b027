/*
 * Robolectric tests of the single-photo watermark editor and of the result preview: filtering,
 * placing a template and cropping before a save, rejecting a replacement file that is no picture,
 * and the preview's save and empty-path cases. They borrow photo and tap from ImageWaterMarkTest,
 * make the same TestSupport.SERVER call on class load, and check their results through shadow
 * intents, toasts and decoded output files.
 */
package cn.privitor.watermark.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.ui.activity.ImageWaterMarkTest;
import cn.zalronor.inputmethod.utils.FileUtils;

import com.syvilor.library.photoEdit.view.MoveLayout;
import com.yalantis.ucrop.UCropActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WaterMarkerEditTest {
    static {
        // Called once when the class loads, before any test runs.
        TestSupport.SERVER.baseUrl();
    }

    /** The first item of the list, once it has one. */
    static View first(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Null while the list is not yet in the layout or still has no children, because
        // getChildAt returns null out of range; this makes it usable as an idleUntil condition.
        return list == null ? null : list.getChildAt(0);
    }

    static int whites(Bitmap b) {
        // Scans every pixel and counts those whose three channels all exceed 220.
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) > 220 && Color.green(c) > 220 && Color.blue(c) > 220) n++;
            }
        }
        return n;
    }

    @Test
    public void aPlacedTemplateAndACropChangeTheSavedImage() throws Exception {
        File photo = ImageWaterMarkTest.photo();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WaterMarkerActivity.class).putExtra(WaterMarkerActivity.IMAGE_PATH, photo.getPath());
        WaterMarkerActivity a = Robolectric.buildActivity(WaterMarkerActivity.class, start).setup().get();
        // Waits until the editor shows the photo before choosing any tool.
        TestSupport.idleUntil(() -> ((ImageView) a.findViewById(R.id.awm_igsv_image)).getDrawable() != null);
        a.findViewById(R.id.cb_filter).performClick();
        TestSupport.idleUntil(() -> first(a, R.id.df_rv_filter) != null);
        ((RecyclerView) a.findViewById(R.id.df_rv_filter)).getChildAt(1).performClick();
        a.findViewById(R.id.cb_watermark).performClick();
        TestSupport.idleUntil(() -> first(a, R.id.fw_rv_watermark) != null);
        first(a, R.id.fw_rv_watermark).performClick();
        ViewGroup edit = a.findViewById(R.id.awm_pev_edit);
        // The template counts as placed once the edit layer has a child.
        TestSupport.idleUntil(() -> edit.getChildCount() > 0);
        a.findViewById(R.id.cb_crop).performClick();
        TestSupport.idleUntil(() -> true);
        a.findViewById(R.id.rb_one).performClick();
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // Runs the real crop screen on the request and returns its result code and intent to the
        // editor, as the system would.
        Activity ucrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        TestSupport.idleUntil(() -> true);
        View mark = edit.getChildAt(edit.getChildCount() - 1); // unselected by the crop: a tap selects it
        // Selects the mark so the seek bar acts on it.
        ImageWaterMarkTest.tap(mark, mark.getWidth() / 2f, mark.getHeight() / 2f);
        View seek = a.findViewById(R.id.sb_spacty);
        ImageWaterMarkTest.tap(seek, seek.getWidth() / 2f, seek.getHeight() / 2f);
        int marks = 0;
        for (int i = 0; i < edit.getChildCount(); i++) {
            // ++marks > 0 is always true, so every MoveLayout both counts and must have alpha 0.5
            // within 0.05, which is what a tap at the middle of the bar sets.
            if (edit.getChildAt(i) instanceof MoveLayout && ++marks > 0) assertEquals(0.5f, edit.getChildAt(i).getAlpha(), 0.05f);
        }
        // Exactly one mark survives the crop.
        assertEquals(1, marks);
        TestSupport.clickText(a, "保存");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra(MyConstant.IMG_PATH));
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // The source photo has no near-white pixel, so the more than 50 in the saved picture come
        // from the edits, and the source file itself stays unchanged.
        assertTrue(whites(saved) > 50);
        assertEquals(0, whites(BitmapFactory.decodeFile(photo.getPath())));
    }

    @Test
    public void aFileThatIsNoPictureLeavesTheReplaceablePictureAsItWas() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WaterMarkerActivity.class).putExtra(WaterMarkerActivity.IMAGE_PATH, ImageWaterMarkTest.photo().getPath());
        WaterMarkerActivity a = Robolectric.buildActivity(WaterMarkerActivity.class, start).setup().get();
        a.findViewById(R.id.cb_watermark).performClick();
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // Waits until all four tabs have loaded.
        TestSupport.idleUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(3).view.performClick(); // 心情
        // The fourth page's list, inside the view pager.
        ViewGroup moods = ((ViewGroup) a.findViewById(R.id.viewpager)).getChildAt(3).findViewById(R.id.fw_rv_watermark);
        TestSupport.idleUntil(() -> moods.getChildCount() > 0);
        moods.getChildAt(0).performClick(); // 心情·开心: its picture may be replaced
        ViewGroup edit = a.findViewById(R.id.awm_pev_edit);
        TestSupport.idleUntil(() -> edit.getChildCount() > 0);
        ((ViewGroup) edit.getChildAt(edit.getChildCount() - 1)).getChildAt(3).performClick(); // its edit icon
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView picture = dialog.findViewById(R.id.seci_iv_ImageView);
        // Keeps the drawable shown before the picker so its identity can be compared afterwards.
        Drawable shown = picture.getDrawable();
        picture.performClick();
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        File text = new File(a.getCacheDir(), "note.png");
        // A .png name holding plain text, so the result looks like a picture until it is decoded.
        Files.write(text.toPath(), "no picture".getBytes());
        // Answers the picker with that file's Uri as the data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        TestSupport.idleUntil(() -> true);
        assertTrue(dialog.isShowing());
        // The dialog stays open and still shows the very same Drawable object, so nothing was
        // replaced.
        assertSame(shown, picture.getDrawable());
    }

    @Test
    public void thePreviewsSaveLeavesACopyAndReturnsIt() throws Exception {
        File photo = ImageWaterMarkTest.photo();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds the start intent through the preview's own helper; the title passed here must
        // appear in the title bar.
        EditResultPreviewActivity.actionStartForResult(caller, photo.getPath(), EditResultPreviewActivity.KPreViewTypeImage, false, "我的作品", "", "", 7);
        ShadowActivity.IntentForResult start = shadowOf(caller).getNextStartedActivityForResult();
        EditResultPreviewActivity preview = Robolectric.buildActivity(EditResultPreviewActivity.class, start.intent).setup().get();
        assertEquals("我的作品", ((TextView) preview.findViewById(R.id.pub_title_text)).getText().toString());
        TestSupport.idleUntil(() -> ((ImageView) preview.findViewById(R.id.iv_review_bitmap)).getDrawable() != null);
        // Lower bound for the timestamp in the copy's name.
        long before = System.currentTimeMillis();
        TestSupport.clickText(preview, "VIP直接保存");
        // Waits for the success toast after the save click.
        TestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        preview.findViewById(R.id.pub_title_back).performClick();
        assertTrue(preview.isFinishing());
        // Going back finishes the preview with its result code and the save-click marker.
        assertEquals(EditResultPreviewActivity.KPreviewResultCode, shadowOf(preview).getResultCode());
        assertEquals(EditResultPreviewActivity.KPreViewResultSaveClick, shadowOf(preview).getResultIntent().getStringExtra("preview_result"));
        File[] copies = new File(FileUtils.getExternalStorageCachePath(preview, "/grabcut/cache/DCIM/Camera/")).listFiles();
        assertEquals(1, copies.length);
        // The copy's name is a millisecond timestamp followed by the photo's name; stripping the
        // name leaves the number, which must fall between the click, less a minute of slack, and
        // now.
        long stamp = Long.parseLong(copies[0].getName().replace(photo.getName(), ""));
        assertTrue(stamp >= before - 60000 && stamp <= System.currentTimeMillis());
        // Same length and the original still present: the file was copied, not moved.
        assertEquals(photo.length(), copies[0].length());
        assertTrue(photo.exists());
    }

    @Test
    public void aPreviewWithoutAPathClosesWithTheToast() {
        // Only a type is given and no path, so the screen finishes at once with the toast.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditResultPreviewActivity.class).putExtra("KPreviewType", 1);
        EditResultPreviewActivity preview = Robolectric.buildActivity(EditResultPreviewActivity.class, start).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals("路径不能为空！", ShadowToast.getTextOfLatestToast());
    }
}
