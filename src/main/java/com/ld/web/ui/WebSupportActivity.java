/*
 * Extends the web activity, routed at "/module_web/web_support". It adds a contact button to the
 * top bar, reads a contactFrom value from the intent, and registers a global layout listener on
 * the content container. Each override runs after the parent's version, so the views and extras it
 * relies on are already in place. onDestroy removes the listener before the parent tears down the
 * WebView.
 */
package com.ld.web.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.dispatch.ViewClickRouter;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/module_web/web_support")
public class WebSupportActivity extends WebActivity {

    public static final int DEFAULT_CONTACT_ID = 0;
    
    public KeyboardPaddingListener layoutListener;
    public String contactFrom;

    @Override
    public final void initContentView(){
        super.initContentView();
        // On API 35 and higher, RootLayoutTask is posted to the root view so it runs on a later
        // turn of the UI thread.
        if (Build.VERSION.SDK_INT >= 35) {
            getMBinding().root.post(new RootLayoutTask(this));
        }
    }

    @Override
    public final void initParams() {
        super.initParams();
        contactFrom = getIntent().getStringExtra("skip_key_contact_from");
        // A missing or empty extra falls back to "web_support".
        if (TextUtils.isEmpty(contactFrom)) {
            contactFrom = "web_support";
        }
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        final int margin = AutoSizeUtils.dp2px(this, 16f);
        final int size = AutoSizeUtils.dp2px(this, 28f);
        // The button is sized 28dp with a 16dp right margin, converted to pixels by AutoSizeUtils.
        // The edited layout params apply at the next layout pass.
        var button = topBar.addRightImageButton(com.ld.common.R.drawable.ic_buy_contact_us, com.ld.base.R.id.mui_topbar_item_right_image, 0, 0);
        button.setOnClickListener(new ViewClickRouter(this, 3));
        var lp = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        lp.width = size;
        lp.height = size;
        lp.setMargins(0 ,0, margin, 0);

        // 监听布局变化
        layoutListener = new KeyboardPaddingListener(this);
        // Kept in a field because onDestroy must remove this same instance.
        containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public final void onDestroy() {
        if (containerLayout != null && layoutListener != null) {
            var observer = containerLayout.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws IllegalStateException, so
            // the check guards it. Removal happens before super.onDestroy.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(layoutListener);
            }
        }
        super.onDestroy();
    }
}
