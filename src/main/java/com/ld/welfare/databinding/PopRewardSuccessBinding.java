/*
 * Binds the pop_reward_success layout to an object holding its ConstraintLayout root and eleven
 * children, among them two ConstraintLayout Groups and a RecyclerView. inflate builds the tree and
 * passes its root to bind, which resolves the eleven ids in name order and builds the binding only
 * if all are present; the first absent id is named in a NullPointerException. Groups set the
 * visibility of the views they reference, so changing either group field affects several views at
 * once. The RecyclerView is only located here; its adapter and layout manager are left to the
 * caller.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopRewardSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRewardArrivedTips;

  @NonNull
  public final RTextView rtvCheckMore;

  @NonNull
  public final RTextView rtvDiamond;

  @NonNull
  public final AppCompatImageView ivWelPopBg;

  @NonNull
  public final RConstraintLayout rlPopClose;

  @NonNull
  public final AppCompatImageView ivWelPopType;

  @NonNull
  public final RTextView rtvOtherTask;

  @NonNull
  public final Group groupReward;

  @NonNull
  public final View vShadowBg;

  @NonNull
  public final RecyclerView welPopCpiGuideList;

  @NonNull
  public final Group groupWelPopCpi;

  /**
   * Constructor parameter names differ from the fields they fill (rewardGroup sets groupReward,
   * guideList sets welPopCpiGuideList) and follow bind's lookup order. With three RTextViews and
   * two Groups side by side, a reordered call compiles but wires the wrong views.
   */
  public PopRewardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group rewardGroup, @NonNull Group welPopCpiGroup,
      @NonNull AppCompatImageView popBg, @NonNull AppCompatImageView popType,
      @NonNull RConstraintLayout popClose, @NonNull RTextView checkMore,
      @NonNull RTextView diamond, @NonNull RTextView otherTask,
      @NonNull AppCompatTextView arrivedTips, @NonNull View shadowBg,
      @NonNull RecyclerView guideList) {
    this.rootView = rootView;
    this.groupReward = rewardGroup;
    this.groupWelPopCpi = welPopCpiGroup;
    this.ivWelPopBg = popBg;
    this.ivWelPopType = popType;
    this.rlPopClose = popClose;
    this.rtvCheckMore = checkMore;
    this.rtvDiamond = diamond;
    this.rtvOtherTask = otherTask;
    this.tvRewardArrivedTips = arrivedTips;
    this.vShadowBg = shadowBg;
    this.welPopCpiGuideList = guideList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_reward_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRewardSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Groups are looked up like any child even though they draw nothing; a layout that dropped
      // either group fails here, before any image or text view is checked.
      id = R.id.group_reward;
      Group rewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewardGroup == null) {
        break missingId;
      }

      id = R.id.group_wel_pop_cpi;
      Group welPopCpiGroup = ViewBindings.findChildViewById(rootView, id);
      if (welPopCpiGroup == null) {
        break missingId;
      }

      id = R.id.iv_wel_pop_bg;
      AppCompatImageView popBg = ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.iv_wel_pop_type;
      AppCompatImageView popType = ViewBindings.findChildViewById(rootView, id);
      if (popType == null) {
        break missingId;
      }

      id = R.id.rl_pop_close;
      RConstraintLayout popClose = ViewBindings.findChildViewById(rootView, id);
      if (popClose == null) {
        break missingId;
      }

      id = R.id.rtv_check_more;
      RTextView checkMore = ViewBindings.findChildViewById(rootView, id);
      if (checkMore == null) {
        break missingId;
      }

      id = R.id.rtv_diamond;
      RTextView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.rtv_other_task;
      RTextView otherTask = ViewBindings.findChildViewById(rootView, id);
      if (otherTask == null) {
        break missingId;
      }

      id = R.id.tv_reward_arrived_tips;
      AppCompatTextView arrivedTips = ViewBindings.findChildViewById(rootView, id);
      if (arrivedTips == null) {
        break missingId;
      }

      id = R.id.v_shadow_bg;
      View shadowBg = ViewBindings.findChildViewById(rootView, id);
      if (shadowBg == null) {
        break missingId;
      }

      id = R.id.wel_pop_cpi_guide_list;
      // guideList is the last lookup, so a layout missing only the list still passes ten checks
      // first. For example, with wel_pop_cpi_guide_list absent, the message ends in
      // id/wel_pop_cpi_guide_list.
      RecyclerView guideList = ViewBindings.findChildViewById(rootView, id);
      if (guideList == null) {
        break missingId;
      }

      // All eleven references go into one constructor call, so the binding either has every field
      // set or is never created.
      return new PopRewardSuccessBinding((ConstraintLayout) rootView, rewardGroup,
          welPopCpiGroup, popBg, popType, popClose, checkMore, diamond, otherTask, arrivedTips,
          shadowBg, guideList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
