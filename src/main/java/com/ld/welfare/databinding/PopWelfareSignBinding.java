/*
 * Gives typed access to the views of the pop_welfare_sign layout so callers can use them without
 * repeated findViewById calls. Either inflate method builds the view tree and passes it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind looks up twelve child
 * views by id in a fixed order and throws on the first one that is absent. Otherwise it returns a
 * holder whose fields stay fixed for its lifetime.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Holds references only and does not own the views, so the tree works the same whether or not the
 * binding is kept.
 */
public final class PopWelfareSignBinding implements ViewBinding {
  /**
   * Top of the tree and the value getRoot returns; bind gets it by casting its argument, not by an
   * id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RConstraintLayout checkInContainer;

  /**
   * A ConstraintLayout Group holds no children of its own; a visibility set on it is applied to
   * the views it references.
   */
  @NonNull
  public final Group groupDiamondContainer;

  @NonNull
  public final AppCompatImageView ivDiamondBg;

  @NonNull
  public final AppCompatImageView ivSignDiamond;

  @NonNull
  public final AppCompatImageView ivSignFlag;

  @NonNull
  public final AppCompatTextView tvCheckStateRow;

  @NonNull
  public final AppCompatTextView tvCheckStateTitle;

  @NonNull
  public final AppCompatTextView tvDiamondCount;

  @NonNull
  public final AppCompatTextView tvSignProcess;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final RecyclerView welCheckInList;

  public PopWelfareSignBinding(@NonNull FrameLayout root,
      @NonNull RConstraintLayout checkInContainer, @NonNull Group groupDiamondContainer,
      @NonNull AppCompatImageView ivDiamondBg, @NonNull AppCompatImageView ivSignDiamond,
      @NonNull AppCompatImageView ivSignFlag, @NonNull AppCompatTextView tvCheckStateRow,
      @NonNull AppCompatTextView tvCheckStateTitle, @NonNull AppCompatTextView tvDiamondCount,
      @NonNull AppCompatTextView tvSignProcess, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull RecyclerView welCheckInList) {
    this.root = root;
    this.checkInContainer = checkInContainer;
    this.groupDiamondContainer = groupDiamondContainer;
    this.ivDiamondBg = ivDiamondBg;
    this.ivSignDiamond = ivSignDiamond;
    this.ivSignFlag = ivSignFlag;
    this.tvCheckStateRow = tvCheckStateRow;
    this.tvCheckStateTitle = tvCheckStateTitle;
    this.tvDiamondCount = tvDiamondCount;
    this.tvSignProcess = tvSignProcess;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.welCheckInList = welCheckInList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the caller must add
   * the returned root itself.
   */
  @NonNull
  public static PopWelfareSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching dereferences it to add
   * the view.
   */
  @NonNull
  public static PopWelfareSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply matching layout params, while the
    // adding is done explicitly on the next line.
    View root = inflater.inflate(R.layout.pop_welfare_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; otherwise the cast at the end throws ClassCastException even
   * though every lookup succeeded.
   */
  @NonNull
  public static PopWelfareSignBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block early keeps the id of the view that
    // was not found.
    missingId: {
      id = R.id.check_in_container;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has this id.
      RConstraintLayout checkInContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainer == null) {
        break missingId;
      }

      id = R.id.group_diamond_container;
      Group groupDiamondContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupDiamondContainer == null) {
        break missingId;
      }

      id = R.id.iv_diamond_bg;
      AppCompatImageView ivDiamondBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondBg == null) {
        break missingId;
      }

      id = R.id.iv_sign_diamond;
      AppCompatImageView ivSignDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivSignDiamond == null) {
        break missingId;
      }

      id = R.id.iv_sign_flag;
      AppCompatImageView ivSignFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSignFlag == null) {
        break missingId;
      }

      id = R.id.tv_check_state_row;
      AppCompatTextView tvCheckStateRow = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStateRow == null) {
        break missingId;
      }

      id = R.id.tv_check_state_title;
      AppCompatTextView tvCheckStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      AppCompatTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_process;
      AppCompatTextView tvSignProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvSignProcess == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.wel_check_in_list;
      RecyclerView welCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (welCheckInList == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new PopWelfareSignBinding((FrameLayout) rootView, checkInContainer,
          groupDiamondContainer, ivDiamondBg, ivSignDiamond, ivSignFlag, tvCheckStateRow,
          tvCheckStateTitle, tvDiamondCount, tvSignProcess, viewLine1, viewLine2, welCheckInList);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
