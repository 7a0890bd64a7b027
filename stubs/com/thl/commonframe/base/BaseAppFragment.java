// Replacement for the common frame's base fragment: inflates the layout, then initializeView and initData; EventBus only for @Subscribe classes.
package com.thl.commonframe.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.thl.commonframe.R;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAppFragment extends Fragment implements View.OnClickListener {
    protected View rootView;

    public abstract int thisLayoutResourceId();

    public void initializeView() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View view) {
    }

    public Activity getSumContext() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(thisLayoutResourceId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Title bar of the layout: pub_title_text shows the title, pub_title_back goes back when shown. */
    public void initPubTitleBar(String title, boolean showBack) {
        TextView titleView = rootView.findViewById(R.id.pub_title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = rootView.findViewById(R.id.pub_title_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> requireActivity().onBackPressed());
        }
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != null && c != BaseAppFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
