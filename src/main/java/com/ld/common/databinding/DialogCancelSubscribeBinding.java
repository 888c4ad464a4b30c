/*
 * Binds the dialog_cancel_subscribe layout, made of an RConstraintLayout root with four
 * AppCompatTextView fields and two RView fields. inflate creates the view tree and hands it to
 * bind, which resolves six ids one by one. The finished object exposes each view through a final
 * field and returns the root from getRoot, so callers set text and listeners without further
 * lookups.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class DialogCancelSubscribeBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCancelSub;

  @NonNull
  public final AppCompatTextView tvCancelSubContent;

  @NonNull
  public final AppCompatTextView tvGoToGp;

  @NonNull
  public final RView viewHorizon;

  @NonNull
  public final RView viewVertical;

  public DialogCancelSubscribeBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCancelSub,
      @NonNull AppCompatTextView tvCancelSubContent, @NonNull AppCompatTextView tvGoToGp,
      @NonNull RView viewHorizon, @NonNull RView viewVertical) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelSub = tvCancelSub;
    this.tvCancelSubContent = tvCancelSubContent;
    this.tvGoToGp = tvGoToGp;
    this.viewHorizon = viewHorizon;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload takes no container, so the root is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from the parent while leaving
    // it detached. Attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.dialog_cancel_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSubscribeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Six lookups run in a fixed order, tv_cancel first and view_vertical last. The first null
    // result breaks out, so only one missing id is reported per call even if several are absent.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sub;
      AppCompatTextView tvCancelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSub == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sub_content;
      AppCompatTextView tvCancelSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubContent == null) {
        break missingId;
      }

      id = R.id.tv_go_to_gp;
      AppCompatTextView tvGoToGp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToGp == null) {
        break missingId;
      }

      id = R.id.view_horizon;
      RView viewHorizon = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizon == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      RView viewVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewVertical == null) {
        break missingId;
      }

      // All six children have been found when control reaches here. The root cast throws
      // ClassCastException if the layout's root is not an RConstraintLayout.
      return new DialogCancelSubscribeBinding((RConstraintLayout) rootView, tvCancel, tvCancelSub,
          tvCancelSubContent, tvGoToGp, viewHorizon, viewVertical);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
