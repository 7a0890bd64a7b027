// Stand-in for the ad SDK's splash base: no advert is configured, so it runs the privacy agreement (first launch) and then skip().
package com.thl.thl_advertlibrary.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Fhad_BaseSplashActivity extends AppCompatActivity {
    protected Button bt_confirm;
    protected RelativeLayout rl_content;

    public abstract boolean isVip();

    public abstract void initView();

    public abstract void initData();

    public abstract void isAgree(boolean isAgree);

    public abstract boolean isAccept();

    public abstract int numberUsed();

    public abstract void skip();

    public abstract void showAgreementAlert();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // 进入: on after the agreement was accepted, else the agreement again (it may have been dismissed)
        bt_confirm.setOnClickListener(v -> {
            if (isAccept()) {
                skip();
            } else {
                showAgreementAlert();
            }
        });
        if (isAccept()) {
            showAdvert();
        } else {
            showAgreementAlert();
        }
    }

    /** The user accepted the agreement: record it, then go on. */
    public void confirm() {
        isAgree(true);
        showAdvert();
    }

    /** The user refused the agreement for good: leave. */
    public void negative() {
        isAgree(false);
        finish();
    }

    public void updateAdvert() {
        showAdvert();
    }

    /** No splash advert is configured, so the splash ends at once. */
    public void showAdvert() {
        skip();
    }
}
