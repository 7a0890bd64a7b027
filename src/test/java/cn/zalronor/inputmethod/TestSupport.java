/*
 * Shared helpers for the Robolectric tests. The class's static block starts one stub server per
 * class loader and publishes its URL as the server.url system property, so the test classes touch
 * SERVER early to trigger it. idleUntil drives the main looper while real time passes, for replies
 * that arrive on other threads. findText, findOnScreen, clickText and tapText locate a visible
 * view by its exact text, looking in the showing dialog first, and idle after clicking. screenshot
 * and latestToast read back what the user would see.
 */
package cn.zalronor.inputmethod;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server replacement on a free loopback port, the main looper, and finding views by text. */
public final class TestSupport {
    public static final StubServer SERVER;

    static {
        try {
            // Port 0 lets the system choose a free loopback port. A start failure becomes an
            // unchecked exception, which fails class loading for every test that touches SERVER.
            SERVER = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("server.url", SERVER.baseUrl());
    }

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // Deadline of 10 s. Each round idles before checking, so work posted by a reply is run
        // first, then sleeps 20 ms so other threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth first in child order, returning the first match. It needs exact text equality and
     * isShown, so hidden copies of the same text are passed over.
     */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing this text in the latest shown dialog, else in the activity. */
    public static View findOnScreen(Activity activity, String text) {
        // The dialog is searched first, so text on a dialog covering the activity wins over the
        // same text underneath.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : findText(activity.getWindow().getDecorView(), text);
    }

    public static void clickText(Activity activity, String text) {
        View view = findOnScreen(activity, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        view.performClick();
        // Idles so the work the click posted runs before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity (and a dialog shown over it) into a PNG file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a decor not yet laid out gives a 1×1 image instead
        // of an error.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Centres the dialog over the activity; e.g. a 720×1280 decor and a 600×400 dialog
            // translate by (60, 440).
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // Relative to the working directory; mkdirs creates target/screens on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the text as a finger would: the nearest clickable view at or above it gets the click. */
    public static void tapText(Activity activity, String text) {
        View view = findOnScreen(activity, text);
        // Walks up the parents until a clickable view. The top parent is not a View, so the walk
        // ends in null when nothing is clickable.
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing clickable shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast, also when the toast shows its own view (utilcode's ToastUtils). */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // A toast without a custom view has its text in the shadow. With a custom view the text
        // comes from its message child, or null if it has none.
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

}
