/*
 * Gives typed access to the views of the view_list_announcement layout: an RLinearLayout root that
 * holds a RecyclerView and an RTextView. The inflate overloads create the layout and pass the root
 * to bind. bind requires both children and throws, naming the missing id, if either is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewListAnnouncementBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RecyclerView rvNoticeList;

  @NonNull
  public final RTextView tvNoticeClose;

  public ViewListAnnouncementBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvNoticeList, @NonNull RTextView tvNoticeClose) {
    this.rootView = rootView;
    this.rvNoticeList = rvNoticeList;
    this.tvNoticeClose = tvNoticeClose;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the layout params; the view is attached
    // solely by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListAnnouncementBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, so a missing view can be reported by name.
    int id;
    // rv_notice_list is looked up first, so it is the id reported when both views are missing. A
    // null from either lookup breaks to the throw and skips construction.
    missingId: {
      id = R.id.rv_notice_list;
      RecyclerView rvNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeList == null) {
        break missingId;
      }

      id = R.id.tv_notice_close;
      RTextView tvNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeClose == null) {
        break missingId;
      }

      // rootView must be an RLinearLayout, or this cast throws ClassCastException.
      return new ViewListAnnouncementBinding((RLinearLayout) rootView, rvNoticeList,
          tvNoticeClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
