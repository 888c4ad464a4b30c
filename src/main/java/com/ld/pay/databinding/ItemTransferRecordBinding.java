/*
 * Binds the item_transfer_record layout, an RLinearLayout root holding five text views, to typed
 * final fields. The inflate overloads create the tree and delegate to bind, which resolves the
 * five children in a fixed order and stops at the first one absent by throwing with that child's
 * resource name. The constructor performs no checks of its own, so the null checks are in bind
 * only.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemTransferRecordBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTransferAmount;

  @NonNull
  public final AppCompatTextView tvTransferId;

  @NonNull
  public final AppCompatTextView tvTransferTime;

  public ItemTransferRecordBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTransferAmount, @NonNull AppCompatTextView tvTransferId,
      @NonNull AppCompatTextView tvTransferTime) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
    this.tvTransferAmount = tvTransferAmount;
    this.tvTransferId = tvTransferId;
    this.tvTransferTime = tvTransferTime;
  }

  /**
   * Returns the RLinearLayout root stored at construction, typed concretely so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching it is done by the check below.
    View root = inflater.inflate(R.layout.item_transfer_record, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Worked case: if tv_note and tv_title exist but tv_transfer_amount does not, two lookups
    // succeed, id becomes tv_transfer_amount, the break fires, and the message names that
    // resource; tv_transfer_id and tv_transfer_time are never looked up.
    missingId: {
      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount;
      AppCompatTextView tvTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmount == null) {
        break missingId;
      }

      id = R.id.tv_transfer_id;
      AppCompatTextView tvTransferId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferId == null) {
        break missingId;
      }

      id = R.id.tv_transfer_time;
      AppCompatTextView tvTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTime == null) {
        break missingId;
      }

      // ClassCastException here means the root exists but is not an RLinearLayout.
      return new ItemTransferRecordBinding((RLinearLayout) rootView, tvNote, tvTitle,
          tvTransferAmount, tvTransferId, tvTransferTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child produces the same exception type, so only the message tells which view
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
