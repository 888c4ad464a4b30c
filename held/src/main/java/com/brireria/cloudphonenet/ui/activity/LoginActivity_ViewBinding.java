/*
 * Binds LoginActivity's login views to its fields and sends clicks from two text views to
 * onViewClicked, using ButterKnife's helpers. The constructor looks up five views by id under the
 * given root view and stores them in the activity's fields. It then attaches a debounced click
 * listener to the user and privacy text views, keeping each of those views here so unbind can
 * detach it. unbind may run once after binding: it clears the fields and listeners, and a second
 * call throws.
 */
package com.brireria.cloudphonenet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireria.cloudphonenet.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View viewLoginUser;

    public View viewLoginPrivacy;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.googleLogin = Utils.findRequiredViewAsType(source, R.id.google_login_ll, "field 'googleLogin'", LinearLayout.class);
        target.fackbookLogin = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'fackbookLogin'", ImageView.class);
        target.lineLogin = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'lineLogin'", ImageView.class);
        target.mobileLogin = Utils.findRequiredViewAsType(source, R.id.iv_mobile, "field 'mobileLogin'", ImageView.class);
        target.emailLogin = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'emailLogin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_user_tv, "method 'onViewClicked'");
        // No activity field holds this view, so the binding keeps its own reference so that unbind
        // can remove the listener.
        viewLoginUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_privacy_tv, "method 'onViewClicked'");
        viewLoginPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target marks a finished unbind, so a repeated call fails fast instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.googleLogin = null;
        target.fackbookLogin = null;
        target.lineLogin = null;
        target.mobileLogin = null;
        target.emailLogin = null;

        // Clearing the listener drops the anonymous class, which captured the activity through the
        // final target parameter.
        viewLoginUser.setOnClickListener(null);
        viewLoginUser = null;
        viewLoginPrivacy.setOnClickListener(null);
        viewLoginPrivacy = null;
    }
}
