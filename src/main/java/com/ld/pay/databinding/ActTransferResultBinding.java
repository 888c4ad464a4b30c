/*
 * Holds typed references to the views of the transfer result layout, so callers reach each child
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an existing root straight to bind. bind resolves
 * seven children by id in a fixed order and builds the holder only when every one is found;
 * otherwise it throws, naming the first id it could not find. Every field is final and set once in
 * the constructor, so one instance stays tied to one view tree.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.pay.R;
import com.ruffian.library.widget.RTextView;

public final class ActTransferResultBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the root to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from iv_transfer_result_icon, not from an id matching the field name, so renaming this
   * field leaves the lookup unchanged.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RTextView rtvTransferResultAgain;

  @NonNull
  public final RTextView rtvTransferResultBack;

  @NonNull
  public final TopBarLayout tblTransferResultTitle;

  @NonNull
  public final AppCompatTextView tvTransferResultContent;

  @NonNull
  public final AppCompatTextView tvTransferResultOrderId;

  @NonNull
  public final AppCompatTextView tvTransferResultSubtitle;

  /**
   * Stores the views exactly as given, with no null checks; the NonNull annotations are only a
   * contract, so a direct caller must pass non-null views from one tree.
   */
  public ActTransferResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RTextView rtvTransferResultAgain, @NonNull RTextView rtvTransferResultBack,
      @NonNull TopBarLayout tblTransferResultTitle, @NonNull AppCompatTextView tvTransferResultContent,
      @NonNull AppCompatTextView tvTransferResultOrderId,
      @NonNull AppCompatTextView tvTransferResultSubtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.rtvTransferResultAgain = rtvTransferResultAgain;
    this.rtvTransferResultBack = rtvTransferResultBack;
    this.tblTransferResultTitle = tblTransferResultTitle;
    this.tvTransferResultContent = tvTransferResultContent;
    this.tvTransferResultOrderId = tvTransferResultOrderId;
    this.tvTransferResultSubtitle = tvTransferResultSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below, so bind receives
    // the layout root rather than the parent, while a non-null parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(R.layout.act_transfer_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTransferResultBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported in the exception.
    int id;
    // Lookups run in this order, so when several children are missing only the first is reported:
    // with both the back button and the title absent, id holds rtv_transfer_result_back at the
    // break.
    missingId: {
      id = R.id.iv_transfer_result_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rtv_transfer_result_again;
      RTextView rtvTransferResultAgain = ViewBindings.findChildViewById(rootView, id);
      if (rtvTransferResultAgain == null) {
        break missingId;
      }

      id = R.id.rtv_transfer_result_back;
      RTextView rtvTransferResultBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvTransferResultBack == null) {
        break missingId;
      }

      id = R.id.tbl_transfer_result_title;
      TopBarLayout tblTransferResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tblTransferResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_result_content;
      AppCompatTextView tvTransferResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferResultContent == null) {
        break missingId;
      }

      id = R.id.tv_transfer_result_order_id;
      AppCompatTextView tvTransferResultOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferResultOrderId == null) {
        break missingId;
      }

      id = R.id.tv_transfer_result_subtitle;
      AppCompatTextView tvTransferResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferResultSubtitle == null) {
        break missingId;
      }

      return new ActTransferResultBinding((ConstraintLayout) rootView, icon, rtvTransferResultAgain,
          rtvTransferResultBack, tblTransferResultTitle, tvTransferResultContent,
          tvTransferResultOrderId, tvTransferResultSubtitle);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
