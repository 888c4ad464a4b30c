/*
 * Wraps the pop_new_guide layout, whose root must be a RelativeLayout, and exposes its two text
 * views, tvClose and tvCourse. Both inflate methods end in bind, which looks the children up by id
 * and builds the binding only when both are found.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopNewGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvClose;

  @NonNull
  public final RTextView tvCourse;

  private PopNewGuideBinding(@NonNull RelativeLayout rootView, @NonNull RTextView tvClose,
      @NonNull RTextView tvCourse) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvCourse = tvCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so bind receives the layout's
    // own root rather than the parent; passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGuideBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever id is being looked up, so when the block is left early the exception
    // names the first missing view.
    missingId: {
      id = R.id.tv_close;
      RTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_course;
      RTextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      return new PopNewGuideBinding((RelativeLayout) rootView, tvClose, tvCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
