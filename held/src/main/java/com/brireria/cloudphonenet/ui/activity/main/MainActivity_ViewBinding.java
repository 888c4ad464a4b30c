/*
 * Connects MainActivity's view fields to its layout and sends clicks from three views to
 * onViewClick, using ButterKnife's helpers. The constructor fills six activity fields from the
 * source view tree. The close button, the web-active image and the countdown text are each stored
 * in an activity field and given a debounced click listener. The binding also keeps its own
 * reference to each of those three views, so unbind can still reach them after clearing the
 * activity's fields. unbind nulls the fields first and then removes the listeners, and it may run
 * only once.
 */
package com.brireria.cloudphonenet.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireria.cloudphonenet.R;
import com.brireria.cloudphonenet.ui.view.BottomGroupBar;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View viewWebActiveClose;

    public View viewWebActive;

    public View viewCountdownTimer;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Delegates with the window's decor view as the root, so this must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager2.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.activity_main_bootomBar, "field 'mBottomBar'", BottomGroupBar.class);
        target.mRlWebActive = Utils.findRequiredViewAsType(source, R.id.rl_web_active, "field 'mRlWebActive'", RelativeLayout.class);
        // The description names both the field and the method, so an error for a missing view says
        // which bindings needed it. castView then requires the view to be an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_web_active_close, "field 'webActiveImageClose' and method 'onViewClick'");
        target.webActiveImageClose = Utils.castView(view, R.id.iv_web_active_close, "field 'webActiveImageClose'", ImageView.class);
        // Kept here because unbind clears target.webActiveImageClose before it detaches this
        // listener.
        viewWebActiveClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_web_active, "field 'webActiveImage' and method 'onViewClick'");
        target.webActiveImage = Utils.castView(view, R.id.iv_web_active, "field 'webActiveImage'", ImageView.class);
        viewWebActive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Same pattern as the two images, except castView requires the countdown view to be a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_countdown_timer, "field 'mTvCountDownTimer' and method 'onViewClick'");
        target.mTvCountDownTimer = Utils.castView(view, R.id.tv_countdown_timer, "field 'mTvCountDownTimer'", TextView.class);
        viewCountdownTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mBottomBar = null;
        target.mRlWebActive = null;
        target.webActiveImageClose = null;
        target.webActiveImage = null;
        target.mTvCountDownTimer = null;

        // Each listener captured the activity, so removing it means these views no longer hold the
        // activity through the binding.
        viewWebActiveClose.setOnClickListener(null);
        viewWebActiveClose = null;
        viewWebActive.setOnClickListener(null);
        viewWebActive = null;
        viewCountdownTimer.setOnClickListener(null);
        viewCountdownTimer = null;
    }
}
