/*
 * Wraps one inflated list_item_cpi layout and holds typed references to its root and six child
 * views, so callers can reach them without repeated lookups. A caller can inflate the layout
 * through either inflate overload, or pass an already inflated view to bind. Both routes end in
 * bind, which looks up each required child by id and builds the holder only when every lookup
 * succeeds. A missing child stops binding with a NullPointerException that names its id, and a
 * root that is not an RLinearLayout fails at the cast.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ListItemCpiBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RFrameLayout cpiStatusCompleteContainer;

  @NonNull
  public final RTextView cpiTaskDiamond;

  /**
   * Not a separate child: bind fills this from the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RLinearLayout cpiTaskRoot;

  @NonNull
  public final RImageView ivCpiIcon;

  @NonNull
  public final RTextView rtvExtraPerk;

  @NonNull
  public final AppCompatTextView tvCpiName;

  @NonNull
  public final RTextView tvCpiStatus;

  public ListItemCpiBinding(@NonNull RLinearLayout rootView,
      @NonNull RFrameLayout cpiStatusCompleteContainer, @NonNull RTextView cpiTaskDiamond,
      @NonNull RLinearLayout cpiTaskRoot, @NonNull RImageView ivCpiIcon,
      @NonNull RTextView rtvExtraPerk, @NonNull AppCompatTextView tvCpiName,
      @NonNull RTextView tvCpiStatus) {
    this.rootView = rootView;
    this.cpiStatusCompleteContainer = cpiStatusCompleteContainer;
    this.cpiTaskDiamond = cpiTaskDiamond;
    this.cpiTaskRoot = cpiTaskRoot;
    this.ivCpiIcon = ivCpiIcon;
    this.rtvExtraPerk = rtvExtraPerk;
    this.tvCpiName = tvCpiName;
    this.tvCpiStatus = tvCpiStatus;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root and still takes layout params from
    // parent; adding happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_cpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCpiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first missing view in this order, which the exception path below relies on.
    missingId: {
      id = R.id.cpi_status_complete_container;
      RFrameLayout cpiStatusCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpiStatusCompleteContainer == null) {
        break missingId;
      }

      id = R.id.cpi_task_diamond;
      RTextView cpiTaskDiamond = ViewBindings.findChildViewById(rootView, id);
      if (cpiTaskDiamond == null) {
        break missingId;
      }

      // The root stands in for cpiTaskRoot, so this step needs no lookup or id update and can fail
      // only at the cast.
      RLinearLayout cpiTaskRoot = (RLinearLayout) rootView;

      id = R.id.iv_cpi_icon;
      RImageView ivCpiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCpiIcon == null) {
        break missingId;
      }

      id = R.id.rtv_extra_perk;
      RTextView rtvExtraPerk = ViewBindings.findChildViewById(rootView, id);
      if (rtvExtraPerk == null) {
        break missingId;
      }

      id = R.id.tv_cpi_name;
      AppCompatTextView tvCpiName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpiName == null) {
        break missingId;
      }

      id = R.id.tv_cpi_status;
      RTextView tvCpiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCpiStatus == null) {
        break missingId;
      }

      return new ListItemCpiBinding((RLinearLayout) rootView, cpiStatusCompleteContainer,
          cpiTaskDiamond, cpiTaskRoot, ivCpiIcon, rtvExtraPerk, tvCpiName, tvCpiStatus);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_cpi_name
    // is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
