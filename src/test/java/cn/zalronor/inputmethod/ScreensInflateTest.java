/*
 * Smoke test for screens that other tests never open: activities are started with an image extra,
 * layouts are inflated, and fragments and dialogs are shown on a bare AppCompatActivity host.
 * Every step goes through attempt, which idles the main looper once and turns any Throwable into a
 * labelled line in failures. A single assertion at the end then reports every broken screen
 * together. A second test closes the watermark category sheet before the server answers and checks
 * that the late reply crashes nothing on the main thread.
 */
package cn.zalronor.inputmethod;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.dialog.*;
import cn.privitor.watermark.ui.fragment.*;
import cn.zalronor.inputmethod.bean.MySpannableString;
import cn.zalronor.inputmethod.dialog.*;
import cn.zalronor.inputmethod.ui.activity.*;

import com.google.gson.Gson;
import com.syvilor.library.photoEdit.editview.location.LocationEditorDialogFragment;
import com.syvilor.library.svgmarkloader.SVGMarkDomParser;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens, layouts, fragments and dialogs that no job's test opens: each starts, inflates or shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensInflateTest {
    static {
        // Forces the stub server to start before the app under test is created.
        TestSupport.SERVER.baseUrl();
    }

    /**
     * Collected across all steps so that one broken screen does not hide the rest.
     */
    private final List<String> failures = new ArrayList<>();

    /**
     * The condition is always true, so idleUntil runs exactly one idle pass after the step.
     * Catching Throwable also records Errors and failed assertions, not just exceptions.
     */
    private void attempt(String what, Callable<?> step) {
        try {
            step.call();
            TestSupport.idleUntil(() -> true);
        } catch (Throwable t) {
            failures.add(what + ": " + t);
        }
    }

    @Test
    public void screensNoOtherTestOpensStartInflateAndShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so screens that check storage or camera permission go on past the
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The image lives in the app cache directory. The SVG path is relative to the working
        // directory, so the test must run from the project root.
        String img = new File(app.getCacheDir(), "p.png").getPath(), svg = "stubs/stubserver/data/wm/pt_2b.svg";
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A real 64×48 PNG, so screens that decode img_url get a valid image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Class<?>[] screens = {JigsawListActivity.class, CommonQuestionActivity.class, AppHelpActivity.class, AboutUsActivity.class,
                VideoPlayActivity.class, PhotoViewActivity.class, SettingActivity.class, ServerContactActivity.class, Fhad_WebPageActivity.class};
        for (Class<?> screen : screens) {
            // Every activity gets the same intent; screens that do not read img_url ignore the
            // extra.
            attempt(screen.getName(), () -> Robolectric.buildActivity(screen.asSubclass(Activity.class),
                    new Intent(app, screen).putExtra("img_url", img)).setup());
        }

        // A bare host with no layout of its own, used as context, fragment manager and dialog
        // owner.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] layouts = {R.layout.dialog_rename3, R.layout.dialog_share_center, R.layout.dialog_view3, R.layout.fhad_dialog_agrement,
                R.layout.item_media_file_chosen, R.layout.svg_edit_change_img, R.layout.view_item_tv_iv};
        for (int layout : layouts) {
            // Passing a parent with attachToRoot false resolves the root's layout params without
            // adding the view.
            attempt("layout " + app.getResources().getResourceEntryName(layout), () -> LayoutInflater.from(host).inflate(layout, new FrameLayout(host), false));
        }

        // Gson reads this relaxed JSON, with its unquoted name and single quotes, leniently.
        WaterClassfyModel category = new Gson().fromJson("{value:'1'}", WaterClassfyModel.class);
        MySpannableString text = new MySpannableString("文字");
        // The watermark dialog gets cells parsed from the SVG file, whose path is passed with a
        // "File:" prefix.
        Object[] shown = {new JigsawFragment(), new JigsawTuyaFragment(), new WaterMarkEditFragment(category, null),
                new HomeWaterMarkFragment(), new RemoveMarkFragment(),
                new WaterMarkTypeDialog(), new ImageFilterDialog(), new LocationEditorDialogFragment(),
                new UserRevokeDialog("标题", "内容", false), CommonTTypeDialog.newInstance("内容"),
                UpDownButtonDialog.newInstance("标题", 0, text), CustomerServiceDialog.newInstance(0, "内容"), PayDialog.newInstance("9.9"),
                MoodSelectorDialog.newInstance(), DoubleTimePickerDialog.newInstance(8, 0, 18, 0),
                new ImageDialog(host).setImageUrl(img), new LoadNetDialog(host), new ClosedAdvertDialog(host),
                new WaterMarkEditDialog(host, new SVGMarkDomParser().parse("File:" + new File(svg).getAbsolutePath()).toCellGroup())};
        for (Object o : shown) {
            attempt(o.getClass().getSimpleName(), () -> {
                // DialogFragment extends Fragment, so it must be tested first or it would be added
                // into the content area instead of shown.
                if (o instanceof DialogFragment) {
                    ((DialogFragment) o).show(host.getSupportFragmentManager(), null);
                } else if (o instanceof Fragment) {
                    // commitNow attaches at once, so creation errors surface inside this attempt.
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) o).commitNow();
                } else {
                    ((Dialog) o).show();
                }
                return null;
            });
        }
        // An empty join means no failures; otherwise the message lists each label and error, one
        // per line.
        assertEquals("", String.join("\n", failures));
    }

    /**
     * Shows the category sheet, which starts a server request, dismisses it at once, then lets the
     * reply arrive.
     */
    @Test
    public void aWaterMarkSheetClosedBeforeItsCategoriesArriveLetsThemGo() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // what no one catches on the main thread ends the app
        // Under Robolectric the main looper runs on the test thread, so exceptions escaping its
        // tasks reach this handler and are recorded instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WaterMarkTypeDialog sheet = new WaterMarkTypeDialog();
        sheet.showNow(host.getSupportFragmentManager(), null); // asks the server for the categories
        sheet.dismiss();
        // Completes the dismissal before any reply can be handled.
        host.getSupportFragmentManager().executePendingTransactions();
        long end = System.currentTimeMillis() + 2000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end); // the answer reaches the closed sheet
        // Restores the default handler so later tests in the same thread are unaffected.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // The string form of an empty list, so any recorded crash shows up in the failure message.
        assertEquals("[]", crashes.toString());
    }
}
