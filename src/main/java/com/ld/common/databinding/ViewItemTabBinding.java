/*
 * Gives typed access to the view_item_tab layout: an RFrameLayout root that also serves as the tab
 * container, and an RTextView title inside it. inflate loads the layout and passes the root to
 * bind, so rootView and tabContainer end up as one object and only the title is searched for.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewItemTabBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout tabContainer;

  @NonNull
  public final RTextView tabTitle;

  public ViewItemTabBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout viewItemTabContainer, @NonNull RTextView viewItemTabTitle) {
    this.rootView = rootView;
    this.tabContainer = viewItemTabContainer;
    this.tabTitle = viewItemTabTitle;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; when attachToParent is
    // true the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.view_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTabBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      RFrameLayout tabContainer = (RFrameLayout) rootView;

      // If view_item_tab_title is absent, the break skips the constructor and the message below
      // names that ID; it is the only view that can be reported.
      id = R.id.view_item_tab_title;
      RTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new ViewItemTabBinding((RFrameLayout) rootView, tabContainer, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
