/*
 * Looks up three views by id in an activity's layout and stores them in its fields, and unbind()
 * clears them again. unbind() works once and throws on any later call.
 */
package com.ld.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.REditText;

public class MineDeviceActivity_ViewBinding implements Unbinder {
    public MineDeviceActivity target;


    @UiThread
    public MineDeviceActivity_ViewBinding(MineDeviceActivity mineDeviceActivity) {
        // Binds against the window's decor view, so the layout must already be set for the
        // required lookups to succeed.
        this(mineDeviceActivity, mineDeviceActivity.getWindow().getDecorView());
    }

    @UiThread
    public MineDeviceActivity_ViewBinding(MineDeviceActivity mineDeviceActivity, View view) {
        this.target = mineDeviceActivity;
        // Each lookup fails with the quoted field name if the id is absent or the view has another
        // class.
        mineDeviceActivity.search =  Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", REditText.class);
        mineDeviceActivity.rcyDevice =  Utils.findRequiredViewAsType(view, R.id.rcy_device, "field 'rcyDevice'", RecyclerView.class);
        mineDeviceActivity.topBar =  Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MineDeviceActivity mineDeviceActivity = this.target;
        if (mineDeviceActivity != null) {

            // Setting target to null first is what makes a repeat unbind() fall through to the
            // exception.
            this.target = null;
            mineDeviceActivity.search = null;
            mineDeviceActivity.rcyDevice = null;
            mineDeviceActivity.topBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
