/*
 * Binds an evaluation popup laid out in an RConstraintLayout to typed references for its star
 * image, message text, cancel and confirm RTextViews and two divider views. inflate creates the
 * view and hands it to bind. bind finds the six children in order and builds the binding only if
 * all exist; otherwise it throws with the first missing id.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopEvaluateBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final View lineHori;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvStarContentMsg;

  public PopEvaluateBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivStar, @NonNull View lineHori, @NonNull View lineVertical,
      @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm,
      @NonNull AppCompatTextView tvStarContentMsg) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.lineHori = lineHori;
    this.lineVertical = lineVertical;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvStarContentMsg = tvStarContentMsg;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller is left to add the root to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the inflated root is added by addView so
    // that it, not parent, reaches bind.
    View root = inflater.inflate(R.layout.pop_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.iv_star;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // Example: a layout holding iv_star but no line_hori stops here on the second lookup, and
      // the exception names line_hori even if later views are missing too.
      id = R.id.line_hori;
      View lineHori = ViewBindings.findChildViewById(rootView, id);
      if (lineHori == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      View lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_star_content_msg;
      AppCompatTextView tvStarContentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStarContentMsg == null) {
        break missingId;
      }

      // Casting the root waits until all six children are found; a root of another type then fails
      // with a ClassCastException rather than the missing-id message.
      return new PopEvaluateBinding((RConstraintLayout) rootView, ivStar, lineHori, lineVertical,
          tvCancel, tvConfirm, tvStarContentMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
