/*
 * Runs the app end to end as the start command: the splash screen takes the user's consent, the
 * home screen is built from the intent the splash started, and each of the four tabs is opened in
 * turn. After each step, show saves a screenshot through TestSupport and prints the visible view
 * tree, and any showing dialog, to standard output. main wraps the single test in JUnitCore so it
 * can be started as a plain Java program with an exit code.
 */
package cn.zalronor.inputmethod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/** README start command: the app under Robolectric with the server replacement; the user agrees and visits the four tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void run() throws Exception {
        // started here, not in a static block, so main's own class loader starts no second server
        System.out.println("server: " + TestSupport.SERVER.baseUrl());
        // The first screen shows the agreement dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-agreement");
        TestSupport.clickText(splash, "同意");
        // Robolectric does not launch the next activity by itself. The intent the splash started
        // is taken from its shadow and used to build the home screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The home screen is only dumped once the user fetched from the server is in memory.
        TestSupport.idleUntil(() -> MyApplication.userInfo != null);
        show(home, "2-home-hint");
        // Dismisses the home hint by its claim-uses button so the tabs can be reached.
        TestSupport.clickText(home, "领取次数");
        String[] tabs = {"首页", "图片处理", "文案", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.tapText(home, tabs[i]);
            // Ten rounds of 100 ms sleep plus an idle give about one second of real time for
            // answers from other threads to be handled.
            for (int k = 0; k < 10; k++) { // network answers and pictures arrive
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Names are numbered from 3 after the two earlier shots, e.g. "3-首页" for the first
            // tab.
            show(home, (i + 3) + "-" + tabs[i]);
        }
        home.onBackPressed(); // the second press within 2 s would end the process
        System.out.println("back: " + ShadowToast.getTextOfLatestToast());
        home.finish();
    }

    /**
     * Writes the screenshot and prints the view tree, then the tree of a dialog only while it is
     * showing.
     */
    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " -> " + TestSupport.screenshot(activity, name));
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids with a zero top byte are not resource ids, such as generated ones, and looking them
        // up would throw, so only resource ids are named.
        String id = view.getId() != View.NO_ID && view.getId() >>> 24 != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Runs the test without an IDE runner and exits 0 only if it passed, with the trace of each
     * failure printed first.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
