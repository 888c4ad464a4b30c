/*
 * Binds the item_list_auth_history layout: a copy icon, a divider view, three title/value text
 * pairs and an order-number title with its value. The inflate overloads create the tree and hand
 * its root to bind. bind resolves each child by id in a fixed order and constructs the binding
 * only when all ten are present; otherwise it throws with the resource name of the first missing
 * view. The root must be an RConstraintLayout, since bind casts it to that type.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Each field is final and set once, so an instance is tied to the single view tree it was bound
 * from.
 */
public final class ItemListAuthHistoryBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopyUid;

  /**
   * Declared as a plain View, so any widget type carrying this id satisfies the binding.
   */
  @NonNull
  public final View lineAuthHist;

  @NonNull
  public final AppCompatTextView tvAuthContentTit1;

  @NonNull
  public final AppCompatTextView tvAuthContentTit2;

  @NonNull
  public final AppCompatTextView tvAuthContentTit3;

  @NonNull
  public final AppCompatTextView tvAuthContentVal1;

  @NonNull
  public final AppCompatTextView tvAuthContentVal2;

  @NonNull
  public final AppCompatTextView tvAuthContentVal3;

  @NonNull
  public final AppCompatTextView tvAuthHistOrderNum;

  @NonNull
  public final AppCompatTextView tvAuthHistOrderNumTit;

  /**
   * Takes the views exactly as given, with no null checks. bind is the route that ensures every
   * argument was actually found.
   */
  public ItemListAuthHistoryBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivCopyUid, @NonNull View lineAuthHist,
      @NonNull AppCompatTextView tvAuthContentTit1, @NonNull AppCompatTextView tvAuthContentTit2,
      @NonNull AppCompatTextView tvAuthContentTit3,
      @NonNull AppCompatTextView tvAuthContentVal1, @NonNull AppCompatTextView tvAuthContentVal2,
      @NonNull AppCompatTextView tvAuthContentVal3, @NonNull AppCompatTextView tvAuthHistOrderNum,
      @NonNull AppCompatTextView tvAuthHistOrderNumTit) {
    this.rootView = rootView;
    this.ivCopyUid = ivCopyUid;
    this.lineAuthHist = lineAuthHist;
    this.tvAuthContentTit1 = tvAuthContentTit1;
    this.tvAuthContentTit2 = tvAuthContentTit2;
    this.tvAuthContentTit3 = tvAuthContentTit3;
    this.tvAuthContentVal1 = tvAuthContentVal1;
    this.tvAuthContentVal2 = tvAuthContentVal2;
    this.tvAuthContentVal3 = tvAuthContentVal3;
    this.tvAuthHistOrderNum = tvAuthHistOrderNum;
    this.tvAuthHistOrderNumTit = tvAuthHistOrderNumTit;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAuthHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAuthHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. When attachToParent is true, the addView
    // below attaches it instead, and a null parent then causes a NullPointerException.
    View root = inflater.inflate(R.layout.item_list_auth_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAuthHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the throw after the block can report which view
    // was missing.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw. The return
    // inside runs only when every lookup returned non-null.
    missingId: {
      id = R.id.iv_copy_uid;
      AppCompatImageView ivCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUid == null) {
        break missingId;
      }

      id = R.id.line_auth_hist;
      // Because the lookup is typed as View, no particular widget class is required for the
      // divider.
      View lineAuthHist = ViewBindings.findChildViewById(rootView, id);
      if (lineAuthHist == null) {
        break missingId;
      }

      id = R.id.tv_auth_content_tit1;
      AppCompatTextView tvAuthContentTit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContentTit1 == null) {
        break missingId;
      }

      id = R.id.tv_auth_content_tit2;
      AppCompatTextView tvAuthContentTit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContentTit2 == null) {
        break missingId;
      }

      id = R.id.tv_auth_content_tit3;
      AppCompatTextView tvAuthContentTit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContentTit3 == null) {
        break missingId;
      }

      id = R.id.tv_auth_content_val1;
      AppCompatTextView tvAuthContentVal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContentVal1 == null) {
        break missingId;
      }

      id = R.id.tv_auth_content_val2;
      AppCompatTextView tvAuthContentVal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContentVal2 == null) {
        break missingId;
      }

      id = R.id.tv_auth_content_val3;
      AppCompatTextView tvAuthContentVal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContentVal3 == null) {
        break missingId;
      }

      id = R.id.tv_auth_hist_order_num;
      AppCompatTextView tvAuthHistOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthHistOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_auth_hist_order_num_tit;
      AppCompatTextView tvAuthHistOrderNumTit = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthHistOrderNumTit == null) {
        break missingId;
      }

      // Casts the root to RConstraintLayout. Any other root type fails with a ClassCastException
      // rather than the missing-view error.
      return new ItemListAuthHistoryBinding((RConstraintLayout) rootView, ivCopyUid, lineAuthHist,
          tvAuthContentTit1, tvAuthContentTit2, tvAuthContentTit3, tvAuthContentVal1,
          tvAuthContentVal2, tvAuthContentVal3, tvAuthHistOrderNum, tvAuthHistOrderNumTit);
    }
    // For example, if only tv_auth_content_val2 were absent, the lookups for the five earlier ids
    // would pass, id would stop at R.id.tv_auth_content_val2, and the message would carry its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
