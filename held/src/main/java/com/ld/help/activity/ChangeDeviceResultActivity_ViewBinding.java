/*
 * Wires an activity's views and click handlers to its layout. The constructor looks up five views
 * by id into the activity's fields and attaches debounced click listeners to two more views, both
 * of which call onViewClicked. unbind() undoes this once, clearing the fields and listeners, and a
 * second call throws.
 */
package com.ld.help.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.help.R;

public class ChangeDeviceResultActivity_ViewBinding implements Unbinder {
    public ChangeDeviceResultActivity target;
    public View faceBookBottomView;
    public View toBottomHomeView;

    /**
     * Binds against the window's decor view, so the layout must already be set or the required
     * lookups fail.
     */
    @UiThread
    public ChangeDeviceResultActivity_ViewBinding(ChangeDeviceResultActivity changeDeviceResultActivity) {
        this(changeDeviceResultActivity, changeDeviceResultActivity.getWindow().getDecorView());
    }

    @UiThread
    public ChangeDeviceResultActivity_ViewBinding(final ChangeDeviceResultActivity changeDeviceResultActivity, View view) {
        this.target = changeDeviceResultActivity;
        // Each lookup checks both that the view exists and its type, and the quoted description
        // names the field in the error if either check fails.
        changeDeviceResultActivity.rvChangeDeviceResult = Utils.findRequiredViewAsType(view, R.id.rv_change_device_result, "field 'rvChangeDeviceResult'", RecyclerView.class);
        changeDeviceResultActivity.flChangeDeviceResult = Utils.findRequiredViewAsType(view, R.id.fl_change_device_result, "field 'flChangeDeviceResult'", FrameLayout.class);
        changeDeviceResultActivity.lineRootView = Utils.findRequiredViewAsType(view, R.id.line_root_view, "field 'lineRootView'", LinearLayout.class);
        changeDeviceResultActivity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
        changeDeviceResultActivity.lineBackBottom = Utils.findRequiredViewAsType(view, R.id.line_back_bottom, "field 'lineBackBottom'", LinearLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.to_bottom_home, "method 'onViewClicked'");
        // The view is kept in a field so that unbind() can detach its listener later.
        this.toBottomHomeView = findRequiredView;
        // Both listeners pass the clicked view through, so onViewClicked tells the two buttons
        // apart by the view it receives. The debouncing base class drops rapid repeat clicks.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                changeDeviceResultActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.line_face_book_bottom, "method 'onViewClicked'");
        this.faceBookBottomView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                changeDeviceResultActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is set to null inside this branch, so a later call finds null and reaches the
        // exception below.
        ChangeDeviceResultActivity changeDeviceResultActivity = this.target;
        if (changeDeviceResultActivity != null) {
            this.target = null;
            changeDeviceResultActivity.rvChangeDeviceResult = null;
            changeDeviceResultActivity.flChangeDeviceResult = null;
            changeDeviceResultActivity.lineRootView = null;
            changeDeviceResultActivity.topBar = null;
            changeDeviceResultActivity.lineBackBottom = null;
            // Removing the listeners drops their references to the activity, so views that outlive
            // this binding do not keep it reachable.
            this.toBottomHomeView.setOnClickListener(null);
            this.toBottomHomeView = null;
            this.faceBookBottomView.setOnClickListener(null);
            this.faceBookBottomView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
