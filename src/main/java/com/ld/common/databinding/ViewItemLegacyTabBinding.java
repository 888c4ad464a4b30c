/*
 * Gives typed access to the view_item_legacy_tab layout, whose RFrameLayout root doubles as the
 * tab container and holds an RTextView title. inflate loads the layout and hands the root to bind,
 * which takes the container from the root by a cast and looks up only the title, so rootView and
 * tabContainer refer to the same view.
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

public final class ViewItemLegacyTabBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RFrameLayout tabContainer;

  @NonNull
  public final RTextView tabTitle;

  /**
   * Parameter names differ from the fields they fill: viewItemTabContainer goes to tabContainer
   * and viewItemTabTitle to tabTitle.
   */
  public ViewItemLegacyTabBinding(@NonNull RFrameLayout rootView,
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
  public static ViewItemLegacyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLegacyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_legacy_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLegacyTabBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the container, being the root itself,
      // comes from the cast; a root of another type fails here before id is ever set.
      RFrameLayout tabContainer = (RFrameLayout) rootView;

      id = R.id.view_item_tab_title;
      RTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new ViewItemLegacyTabBinding((RFrameLayout) rootView, tabContainer, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
