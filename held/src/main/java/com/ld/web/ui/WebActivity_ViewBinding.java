/*
 * Finds three views of a web activity's layout by id and stores them in the activity's fields when
 * constructed, then clears those fields again on unbind. A binding must be constructed before
 * unbind is called, and unbind may run only once per instance.
 */
package com.ld.web.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.web.R;
import com.ld.web.view.WebProgress;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBarLayout.class);
    target.mWebProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mWebProgress'", WebProgress.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.web_container_ll, "field 'mContainerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the exception above.
    this.target = null;

    target.mTopBar = null;
    target.mWebProgress = null;
    target.mContainerLl = null;
  }
}
