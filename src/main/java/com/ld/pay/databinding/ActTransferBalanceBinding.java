/*
 * Holds typed references to the views of the act_transfer_balance layout, whose root is a
 * NestedScrollView, so callers reach each input, text and container view through a field instead
 * of repeated lookups. Control runs one way: either inflate overload turns the layout into a view
 * tree and hands its root to bind, which looks up twenty-three child views by id in a fixed order
 * and passes them with the root to the constructor. If any lookup returns null, bind throws before
 * an instance exists, so every binding that is built has all fields filled. All fields are final,
 * so the references stay fixed once built.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is public, so callers read views directly; the class adds no behavior beyond finding
 * the views and holding them.
 */
public final class ActTransferBalanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same View handed to bind, narrowed to NestedScrollView there,
   * and the value getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clTransferTitle;

  @NonNull
  public final EditText etTransferAmount;

  @NonNull
  public final EditText etTransferPayeeId;

  @NonNull
  public final EditText etTransferRemark;

  @NonNull
  public final AppCompatImageView ivTransferBack;

  @NonNull
  public final AppCompatImageView ivTransferPayeeIdClose;

  @NonNull
  public final AppCompatImageView ivTransferRecord;

  @NonNull
  public final RConstraintLayout rclPayeeIdContainer;

  @NonNull
  public final RConstraintLayout rclTransferAmountContainer;

  @NonNull
  public final RConstraintLayout rclTransferMarkContainer;

  @NonNull
  public final RTextView rtvTransferNext;

  @NonNull
  public final AppCompatTextView tvTransferAccountTips;

  @NonNull
  public final AppCompatTextView tvTransferAmountTips;

  @NonNull
  public final AppCompatTextView tvTransferAmountTitle;

  @NonNull
  public final AppCompatTextView tvTransferAmountUnit;

  @NonNull
  public final AppCompatTextView tvTransferDescription;

  @NonNull
  public final AppCompatTextView tvTransferPayeeTitle;

  @NonNull
  public final AppCompatTextView tvTransferSp1;

  @NonNull
  public final AppCompatTextView tvTransferSp2;

  @NonNull
  public final AppCompatTextView tvTransferSp3;

  @NonNull
  public final AppCompatTextView tvTransferSp4;

  @NonNull
  public final AppCompatTextView tvWalletAmount;

  @NonNull
  public final View viewTransferAmountLine;

  /**
   * Only stores references and checks none of them; bind is the path in this code that builds an
   * instance, and it does so only after confirming every view was found, so direct callers must
   * supply the views themselves.
   */
  public ActTransferBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clTransferTitle, @NonNull EditText etTransferAmount,
      @NonNull EditText etTransferPayeeId, @NonNull EditText etTransferRemark,
      @NonNull AppCompatImageView ivTransferBack, @NonNull AppCompatImageView ivTransferPayeeIdClose,
      @NonNull AppCompatImageView ivTransferRecord, @NonNull RConstraintLayout rclPayeeIdContainer,
      @NonNull RConstraintLayout rclTransferAmountContainer, @NonNull RConstraintLayout rclTransferMarkContainer,
      @NonNull RTextView rtvTransferNext, @NonNull AppCompatTextView tvTransferAccountTips,
      @NonNull AppCompatTextView tvTransferAmountTips, @NonNull AppCompatTextView tvTransferAmountTitle,
      @NonNull AppCompatTextView tvTransferAmountUnit, @NonNull AppCompatTextView tvTransferDescription,
      @NonNull AppCompatTextView tvTransferPayeeTitle, @NonNull AppCompatTextView tvTransferSp1,
      @NonNull AppCompatTextView tvTransferSp2, @NonNull AppCompatTextView tvTransferSp3,
      @NonNull AppCompatTextView tvTransferSp4, @NonNull AppCompatTextView tvWalletAmount,
      @NonNull View viewTransferAmountLine) {
    this.rootView = rootView;
    this.clTransferTitle = clTransferTitle;
    this.etTransferAmount = etTransferAmount;
    this.etTransferPayeeId = etTransferPayeeId;
    this.etTransferRemark = etTransferRemark;
    this.ivTransferBack = ivTransferBack;
    this.ivTransferPayeeIdClose = ivTransferPayeeIdClose;
    this.ivTransferRecord = ivTransferRecord;
    this.rclPayeeIdContainer = rclPayeeIdContainer;
    this.rclTransferAmountContainer = rclTransferAmountContainer;
    this.rclTransferMarkContainer = rclTransferMarkContainer;
    this.rtvTransferNext = rtvTransferNext;
    this.tvTransferAccountTips = tvTransferAccountTips;
    this.tvTransferAmountTips = tvTransferAmountTips;
    this.tvTransferAmountTitle = tvTransferAmountTitle;
    this.tvTransferAmountUnit = tvTransferAmountUnit;
    this.tvTransferDescription = tvTransferDescription;
    this.tvTransferPayeeTitle = tvTransferPayeeTitle;
    this.tvTransferSp1 = tvTransferSp1;
    this.tvTransferSp2 = tvTransferSp2;
    this.tvTransferSp3 = tvTransferSp3;
    this.tvTransferSp4 = tvTransferSp4;
    this.tvWalletAmount = tvWalletAmount;
    this.viewTransferAmountLine = viewTransferAmountLine;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root with its concrete NestedScrollView
   * type, so it can be set as content or added to a container without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransferBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransferBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attachment is left to the step below because inflating with attach set to true would return
    // the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.act_transfer_balance, parent, false);
    // When attachToParent is true, the root is added to parent as its last child and keeps the
    // params built above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every freshly inflated tree goes through the same id checks as an externally supplied one,
    // so a layout lacking a required id fails here rather than on first use.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere; rootView must be a NestedScrollView because it is cast
   * just before construction.
   */
  @NonNull
  public static ActTransferBalanceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message below names.
    int id;
    // Each step sets id and then searches rootView's descendants; the first null result breaks
    // out, skipping the remaining lookups and the constructor. The label and the later local
    // string share a name without clash because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.cl_transfer_title;
      ConstraintLayout clTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTransferTitle == null) {
        break missingId;
      }

      // Example: if the tree lacks both et_transfer_amount and tv_wallet_amount, the search stops
      // here, since this id comes first in the order, and only et_transfer_amount is reported.
      id = R.id.et_transfer_amount;
      EditText etTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTransferAmount == null) {
        break missingId;
      }

      id = R.id.et_transfer_payee_id;
      EditText etTransferPayeeId = ViewBindings.findChildViewById(rootView, id);
      if (etTransferPayeeId == null) {
        break missingId;
      }

      id = R.id.et_transfer_remark;
      EditText etTransferRemark = ViewBindings.findChildViewById(rootView, id);
      if (etTransferRemark == null) {
        break missingId;
      }

      id = R.id.iv_transfer_back;
      AppCompatImageView ivTransferBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferBack == null) {
        break missingId;
      }

      id = R.id.iv_transfer_payee_id_close;
      AppCompatImageView ivTransferPayeeIdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferPayeeIdClose == null) {
        break missingId;
      }

      id = R.id.iv_transfer_record;
      AppCompatImageView ivTransferRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferRecord == null) {
        break missingId;
      }

      id = R.id.rcl_payee_id_container;
      RConstraintLayout rclPayeeIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclPayeeIdContainer == null) {
        break missingId;
      }

      id = R.id.rcl_transfer_amount_container;
      RConstraintLayout rclTransferAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclTransferAmountContainer == null) {
        break missingId;
      }

      id = R.id.rcl_transfer_mark_container;
      RConstraintLayout rclTransferMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclTransferMarkContainer == null) {
        break missingId;
      }

      id = R.id.rtv_transfer_next;
      RTextView rtvTransferNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvTransferNext == null) {
        break missingId;
      }

      id = R.id.tv_transfer_account_tips;
      AppCompatTextView tvTransferAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAccountTips == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_tips;
      AppCompatTextView tvTransferAmountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmountTips == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_title;
      AppCompatTextView tvTransferAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_unit;
      AppCompatTextView tvTransferAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_transfer_description;
      AppCompatTextView tvTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDescription == null) {
        break missingId;
      }

      id = R.id.tv_transfer_payee_title;
      AppCompatTextView tvTransferPayeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferPayeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp1;
      AppCompatTextView tvTransferSp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSp1 == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp2;
      AppCompatTextView tvTransferSp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSp2 == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp3;
      AppCompatTextView tvTransferSp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSp3 == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp4;
      AppCompatTextView tvTransferSp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSp4 == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      AppCompatTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all twenty-three views were found.
      id = R.id.view_transfer_amount_line;
      View viewTransferAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTransferAmountLine == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, because several
      // neighbours share a type and a swap would still compile. The cast throws ClassCastException
      // for a root of another type even when every child id matched.
      return new ActTransferBalanceBinding((NestedScrollView) rootView, clTransferTitle,
          etTransferAmount, etTransferPayeeId, etTransferRemark, ivTransferBack, ivTransferPayeeIdClose, ivTransferRecord,
          rclPayeeIdContainer, rclTransferAmountContainer, rclTransferMarkContainer, rtvTransferNext, tvTransferAccountTips,
          tvTransferAmountTips, tvTransferAmountTitle, tvTransferAmountUnit, tvTransferDescription, tvTransferPayeeTitle,
          tvTransferSp1, tvTransferSp2, tvTransferSp3, tvTransferSp4, tvWalletAmount, viewTransferAmountLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, and its message carries the resource
    // name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
