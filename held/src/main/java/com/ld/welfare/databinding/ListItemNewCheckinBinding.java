/*
 * Binds the list_item_new_checkin layout, keeping its RConstraintLayout root and two text views
 * for the check-in diamond and the day. Callers can inflate through either overload or bind an
 * existing view. Binding throws a NullPointerException that names the first required child that is
 * missing.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ListItemNewCheckinBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView rtvListitemCheckinDiamond;

  @NonNull
  public final RTextView tvListItemCheckDay;

  public ListItemNewCheckinBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView rtvListitemCheckinDiamond, @NonNull RTextView tvListItemCheckDay) {
    this.rootView = rootView;
    this.rtvListitemCheckinDiamond = rtvListitemCheckinDiamond;
    this.tvListItemCheckDay = tvListItemCheckDay;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the view detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; with attach true the inflater
    // would return the parent, which bind could not cast to RConstraintLayout.
    View root = inflater.inflate(R.layout.list_item_new_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewCheckinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The two lookups run in order, so with both views absent the message names
    // rtv_listitem_checkin_diamond, the first one checked.
    missingId: {
      id = R.id.rtv_listitem_checkin_diamond;
      RTextView rtvListitemCheckinDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rtvListitemCheckinDiamond == null) {
        break missingId;
      }

      id = R.id.tv_list_item_check_day;
      RTextView tvListItemCheckDay = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemCheckDay == null) {
        break missingId;
      }

      return new ListItemNewCheckinBinding((RConstraintLayout) rootView, rtvListitemCheckinDiamond,
          tvListItemCheckDay);
    }
    // Converts the integer id back to its resource name so the error identifies the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
