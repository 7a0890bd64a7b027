/*
 * Tests the copywriting lists against the stub server: category tabs, paging by pull-up, and the
 * copy, expand, view and save actions on each article card. The helpers find the RecyclerView of
 * whichever CopyWriteItemFragment is resumed, fetch cards by adapter position, tap labels through
 * their clickable ancestor, and drag the pull container. frame() advances the main looper 100 ms
 * after each step so layout and posted work can settle. Paging is checked from the server's call
 * log, whose article/articleList entries carry a JSON body after the first space.
 */
package cn.zalronor.inputmethod.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.ui.activity.CopyWriteForPyqActivity;
import cn.zalronor.inputmethod.ui.activity.HomeActivity;
import cn.zalronor.inputmethod.ui.activity.PhotoViewActivity;
import cn.zalronor.inputmethod.utils.MyCommonUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-16: copywriting categories, paged articles and the card actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CopyWriteTest {
    static {
        TestSupport.SERVER.baseUrl();
    }

    @Test
    public void tabPagesTenAtATimeAndStopsAfterAShortPage() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only server calls made after this point are examined, so requests from building the home
        // screen are left out.
        int before = TestSupport.SERVER.calls().size();
        tap(home, "文案");
        RecyclerView list = list(home, 10);
        assertTrue(TestSupport.findText(home.getWindow().getDecorView(), "励志") != null);
        // Drags up ten times, more than the pages available. A total of 13 items means the second
        // page held 3, and the remaining drags must load nothing more.
        for (int i = 0; i < 10; i++) {
            drag(list, -600);
        }
        assertEquals(13, list.getAdapter().getItemCount());
        tap(home, "晚安");
        // The 晚安 category's first page has only 4 items, fewer than 10, so the drag after it must
        // not request a second page.
        list = list(home, 4);
        assertEquals("晚安", ((TextView) card(list, 0).findViewById(R.id.tv_copy_write_tittle)).getText().toString());
        drag(list, -600);
        // Turns each article/articleList call into "typeId-page", for example "1-2" for category
        // 1, page 2, by parsing the JSON that follows the first space.
        List<String> pages = TestSupport.SERVER.calls().subList(before, TestSupport.SERVER.calls().size()).stream()
                .filter(c -> c.startsWith("article/articleList")).map(c -> JsonParser.parseString(c.substring(c.indexOf(' '))).getAsJsonObject())
                .map(c -> c.get("articleTypeId").getAsInt() + "-" + c.get("pageNum").getAsInt())
                .collect(Collectors.toList());
        // Pages 1 and 2 of category 1 and page 1 of category 2 must be fetched, and no page may be
        // fetched after a short one.
        assertTrue(pages.toString(), pages.containsAll(List.of("1-1", "1-2", "2-1")) && !pages.contains("1-3") && !pages.contains("2-2"));
    }

    @Test
    public void copyPutsTheTextOrTitleOnTheClipboard() {
        Activity activity = Robolectric.buildActivity(CopyWriteForPyqActivity.class).setup().get();
        RecyclerView list = list(activity, 10);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Covers three routes to the clipboard: the copy button copies the content and shows a
        // toast, and long presses on a title or on the content copy that text.
        card(list, 0).findViewById(R.id.tv_copy).performClick();
        assertEquals("早安，新的一天从微笑开始。", clipboard.getText().toString());
        assertEquals("文案内容复制成功！", ShadowToast.getTextOfLatestToast());
        card(list, 1).findViewById(R.id.tv_copy_write_tittle).performLongClick();
        assertEquals("早安", clipboard.getText().toString());
        card(list, 2).findViewById(R.id.tv_content).performLongClick();
        assertEquals("早起的人，连空气都是甜的。", clipboard.getText().toString());
    }

    @Test
    public void longTextExpandsAndCollapsesAtThreeLinesAlsoOnARecycledCard() throws Exception {
        Activity activity = Robolectric.buildActivity(CopyWriteForPyqActivity.class).setup().get();
        RecyclerView list = list(activity, 10);
        View card = card(list, 1);
        TextView content = card.findViewById(R.id.tv_content), full = card.findViewById(R.id.tv_full_text);
        // Card 1's article is long enough to be cut to 3 lines under the 展开 label. The line count
        // is valid because list() already let a frame of layout pass.
        assertEquals(3, content.getLineCount());
        assertEquals("展开", full.getText().toString());
        full.performClick();
        frame();
        assertTrue(content.getLineCount() > 3);
        assertEquals("收起", full.getText().toString());
        // the expanded holder bound again, as RecyclerView reuses it: collapsed, and the label expands it
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card), 1);
        frame();
        assertEquals(3, content.getLineCount());
        full.performClick();
        frame();
        assertTrue(content.getLineCount() > 3);
        // the same holder given a one-line article keeps no 3-line height
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card), 2);
        frame();
        assertTrue(content.getHeight() < 2 * content.getLineHeight());
        // save and share are offered only on a card with a picture
        assertEquals(View.GONE, card.findViewById(R.id.ll_download_img).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.iv_share_pyq).getVisibility());
        assertEquals(View.VISIBLE, card(list, 0).findViewById(R.id.iv_share_pyq).getVisibility());
    }

    @Test
    public void savedImageIsTheDownloadedFile() throws Exception {
        Activity activity = Robolectric.buildActivity(CopyWriteForPyqActivity.class).setup().get();
        View card = card(list(activity, 10), 0);
        card.findViewById(R.id.iv_image).performClick();
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        card.findViewById(R.id.ll_download_img).performClick();
        TestSupport.idleUntil(() -> "图片已保存至系统相册".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must appear in the camera folder, and its bytes must equal the stub
        // server's art1.png, so the picture is stored as downloaded.
        File[] saved = new File(MyCommonUtils.getCameraPath(activity)).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/stubserver/data/img/art1.png").toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    /** The list of the shown category once it holds count articles. */
    private static RecyclerView list(Activity activity, int count) {
        // A one-element array lets the lambda store the list it found, because a captured local
        // variable must be effectively final.
        RecyclerView[] found = new RecyclerView[1];
        // Waits for an exact item count, so callers pass the total loaded so far, for example 10
        // after the first page.
        TestSupport.idleUntil(() -> (found[0] = shown(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) != null
                && found[0].getAdapter().getItemCount() == count);
        frame();
        return found[0];
    }

    /**
     * Searches depth-first through fragments and their children, skipping hidden fragments
     * together with their subtrees. Returns the recycler_view of the first resumed
     * CopyWriteItemFragment that has a view, or null if there is none.
     */
    private static RecyclerView shown(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof CopyWriteItemFragment && f.isResumed() && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
            RecyclerView child = f.isHidden() ? null : shown(f.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View card(RecyclerView list, int position) {
        // Throws a NullPointerException if the position has no laid-out holder, so only on-screen
        // positions (0 to 2 here) are used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tab (home bar or category strip) showing this text. */
    private static void tap(Activity activity, String text) {
        View view = TestSupport.findText(activity.getWindow().getDecorView(), text);
        // Climbs from the label to its nearest clickable ancestor. A label with no clickable
        // ancestor would end in a ClassCastException once getParent leaves the view tree.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        frame();
    }

    /** A slow finger drag by dy pixels (negative: up) on the list's pull container. */
    private static void drag(RecyclerView list, float dy) {
        // Events go to the list's parent, which is cast below to the swipe-refresh layout, so the
        // gesture reaches that container.
        View view = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sends ten moves, 100 ms apart, each adding a tenth of dy. With dy = -600 the finger
        // passes y-60, y-120, ..., y-600, then lifts at 2 s.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Blocks until the container stops refreshing, so the next drag or count check sees the
        // finished load.
        TestSupport.idleUntil(() -> !((com.thl.recycleviewutils.swipeRefresh.SwipeRefreshLayout) view).isRefreshing());
        frame();
    }

    private static void frame() {
        // Runs main-looper tasks that fall due within the next 100 ms of virtual time, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
