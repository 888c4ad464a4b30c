/*
 * ButterKnife binding that fills LookPhotoActivity's pager and indicator fields from a view tree
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.ld.help.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.common.ui.view.ViewPagerFixed;
import com.ld.help.R;

public class LookPhotoActivity_ViewBinding implements Unbinder {
  public LookPhotoActivity activity;

  @UiThread
  public LookPhotoActivity_ViewBinding(LookPhotoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LookPhotoActivity_ViewBinding(LookPhotoActivity activity, View source) {
    this.activity = activity;

    // Throws if the id is absent or the view has a different type, and the error message names the
    // field.
    activity.mVpLookPhoto = Utils.findRequiredViewAsType(source, R.id.vp_look_photo, "field 'mVpLookPhoto'", ViewPagerFixed.class);
    activity.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPhotoActivity activity = this.activity;
    // A second unbind throws, because the first unbind clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mVpLookPhoto = null;
    activity.mTvIndicator = null;
  }
}
