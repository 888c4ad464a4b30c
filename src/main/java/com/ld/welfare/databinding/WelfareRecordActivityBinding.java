/*
 * Holds references to the back icon, bar and list of the welfare_record_activity layout, each
 * found by ID beneath its ConstraintLayout root. inflate builds that layout and passes its root to
 * bind, which returns a binding only if all three views exist and otherwise throws naming the
 * first missing ID.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;

public final class WelfareRecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWelRecordBack;

  @NonNull
  public final ConstraintLayout welRecordBar;

  @NonNull
  public final RecyclerView welRecordList;

  public WelfareRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWelRecordBack, @NonNull ConstraintLayout welRecordBar,
      @NonNull RecyclerView welRecordList) {
    this.rootView = rootView;
    this.ivWelRecordBack = ivWelRecordBack;
    this.welRecordBar = welRecordBar;
    this.welRecordList = welRecordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back. When a parent is given, it still
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.welfare_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back icon, bar, list. id keeps the current ID so the throw below
    // reports the first one not found.
    missingId: {
      id = R.id.iv_wel_record_back;
      AppCompatImageView ivWelRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWelRecordBack == null) {
        break missingId;
      }

      id = R.id.wel_record_bar;
      ConstraintLayout welRecordBar = ViewBindings.findChildViewById(rootView, id);
      if (welRecordBar == null) {
        break missingId;
      }

      id = R.id.wel_record_list;
      RecyclerView welRecordList = ViewBindings.findChildViewById(rootView, id);
      if (welRecordList == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all three lookups have already succeeded.
      return new WelfareRecordActivityBinding((ConstraintLayout) rootView, ivWelRecordBack,
          welRecordBar, welRecordList);
    }
    // Converts the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
