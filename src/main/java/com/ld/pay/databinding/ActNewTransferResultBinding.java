/*
 * Binds the act_new_transfer_result layout, whose root is a ConstraintLayout, to typed fields for
 * its icon, two RTextView buttons, top bar and three text views. inflate builds the tree and
 * passes its root to bind, which checks 7 child ids in order and throws with the first missing
 * id's resource name; the constructor only stores the references.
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

/**
 * Fields are final and filled only through the constructor, so a binding obtained from bind always
 * has every reference set.
 */
public final class ActNewTransferResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTransferResultIcon;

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
   * Argument order must match the call at the end of bind; because the two RTextView and three
   * AppCompatTextView parameters share types, swapping two of them would still compile but would
   * bind the wrong views.
   */
  public ActNewTransferResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTransferResultIcon,
      @NonNull RTextView rtvTransferResultAgain, @NonNull RTextView rtvTransferResultBack,
      @NonNull TopBarLayout tblTransferResultTitle, @NonNull AppCompatTextView tvTransferResultContent,
      @NonNull AppCompatTextView tvTransferResultOrderId,
      @NonNull AppCompatTextView tvTransferResultSubtitle) {
    this.rootView = rootView;
    this.ivTransferResultIcon = ivTransferResultIcon;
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
  public static ActNewTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it is used to size the root's layout
   * params, and attaching is done by addView so the inflated root is what bind receives.
   */
  @NonNull
  public static ActNewTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_new_transfer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in the order icon, again, back, title bar, content, order id, subtitle, stopping
   * at the first that is absent.
   */
  @NonNull
  public static ActNewTransferResultBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.iv_transfer_result_icon;
      AppCompatImageView ivTransferResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferResultIcon == null) {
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

      // The root is cast to ConstraintLayout, so binding a view tree whose root has another type
      // throws a ClassCastException here even when all seven children were found.
      return new ActNewTransferResultBinding((ConstraintLayout) rootView, ivTransferResultIcon,
          rtvTransferResultAgain, rtvTransferResultBack, tblTransferResultTitle,
          tvTransferResultContent, tvTransferResultOrderId, tvTransferResultSubtitle);
    }
    // Converts the failing id into its resource name so the exception names the missing view
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
