/*
 * Shared base for the app's screens. onCreate runs a fixed sequence: extras, layout, view binding,
 * optional EventBus registration, then the initializeView and initData hooks. Subclasses override
 * those hooks instead of onCreate and can rely on views being bound before either runs. The
 * title-bar helpers look up the common bar views by id and tolerate layouts that lack them.
 * EventBus registration and its removal in onDestroy are paired by checking the registry, and the
 * title-bar menu sends its clicks to the onClick each screen overrides.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.zalronor.inputmethod.R;

import com.thl.framework.base.BaseActivity;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens. onCreate: extras to getBundleExtras, the layout set and its views
 * bound, EventBus registration (only for classes with @Subscribe methods), then initializeView
 * and initData. The title bar is pub_title_back, pub_title_text, pub_title_menu (a clickable
 * box, reported to onClick) holding pub_title_menu_text.
 */
public abstract class MyBaseAppActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this, kept so anonymous classes and lambdas in subclasses have an Activity
     * context.
     */
    protected Activity mContext;
    protected boolean isNumberLockShowForCur;
    private boolean overrideBackClicked;

    public abstract int thisLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Extras are handed over before setContentView, so subclasses can store them in fields
        // that initializeView and initData then read.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(thisLayoutResourceId());
        ButterKnife.bind(this);
        // EventBus register fails for a class with no @Subscribe methods, so registration is
        // skipped for screens that declare none.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        initializeView();
        initData();
    }

    private boolean hasSubscriber() {
        // getDeclaredMethods sees only methods declared in that one class. The loop therefore
        // walks from the concrete screen up through each superclass and stops before this base,
        // which declares none.
        for (Class<?> c = getClass(); c != MyBaseAppActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration was conditional, so unregister is guarded by the same registry check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void getBundleExtras(Bundle extras) {
    }

    public void initializeView() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    /** With true, the back button of the title bar is left to the screen's own click handling. */
    public void setOverrideBackClicked(boolean overrideBackClicked) {
        this.overrideBackClicked = overrideBackClicked;
    }

    public void initPubTitleBar(String title, boolean showBack) {
        TextView titleView = findViewById(R.id.pub_title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.pub_title_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            // The flag is read only here, so setOverrideBackClicked must be called before
            // initPubTitleBar to take effect. The back button keeps its visibility either way.
            if (!overrideBackClicked) {
                back.setOnClickListener(v -> onBackPressed());
            }
        }
    }

    public void initPubTitleBar(String title, boolean showBack, String menuText) {
        initPubTitleBar(title, showBack);
        TextView menuTextView = findViewById(R.id.pub_title_menu_text);
        if (menuTextView != null) {
            menuTextView.setText(menuText);
            menuTextView.setVisibility(View.VISIBLE);
        }
        View menu = findViewById(R.id.pub_title_menu);
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
            // Menu taps reach this activity's onClick, where a subclass can check for the
            // pub_title_menu id.
            menu.setOnClickListener(this);
        }
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    /** The screen is still alive (dialogs may be touched). */
    public boolean isStateEnable() {
        return !isFinishing() && !isDestroyed();
    }
}
