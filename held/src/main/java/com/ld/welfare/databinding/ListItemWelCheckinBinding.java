/*
 * Binds the list_item_wel_checkin layout and holds its root plus eight child views: two reward
 * texts with their flashlight images, a checked-complete icon, a flag image, a second-reward
 * diamond text and a checked-day text. Both inflate overloads pass the inflated root to bind. bind
 * resolves the eight children in declaration order and throws a NullPointerException naming the
 * first missing id. checkin1Dot7Container is not looked up; bind sets it to the root itself, so it
 * and rootView are the same view.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ListItemWelCheckinBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Assigned from the root by bind rather than from a child id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RConstraintLayout checkin1Dot7Container;

  @NonNull
  public final AppCompatImageView ivCheckInReward1Flashlight;

  @NonNull
  public final AppCompatImageView ivCheckInReward2Flashlight;

  @NonNull
  public final AppCompatImageView ivCheckedCompleteIcon;

  @NonNull
  public final RImageView rvCheckInFlag;

  @NonNull
  public final RTextView tvCheckInReward1;

  @NonNull
  public final RTextView tvCheckInReward2;

  @NonNull
  public final AppCompatTextView tvCheckInReward2Diamond;

  @NonNull
  public final AppCompatTextView tvCheckedDay;

  public ListItemWelCheckinBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout checkin1Dot7Container,
      @NonNull AppCompatImageView ivCheckInReward1Flashlight,
      @NonNull AppCompatImageView ivCheckInReward2Flashlight,
      @NonNull AppCompatImageView ivCheckedCompleteIcon, @NonNull RImageView rvCheckInFlag,
      @NonNull RTextView tvCheckInReward1, @NonNull RTextView tvCheckInReward2,
      @NonNull AppCompatTextView tvCheckInReward2Diamond,
      @NonNull AppCompatTextView tvCheckedDay) {
    this.rootView = rootView;
    this.checkin1Dot7Container = checkin1Dot7Container;
    this.ivCheckInReward1Flashlight = ivCheckInReward1Flashlight;
    this.ivCheckInReward2Flashlight = ivCheckInReward2Flashlight;
    this.ivCheckedCompleteIcon = ivCheckedCompleteIcon;
    this.rvCheckInFlag = rvCheckInFlag;
    this.tvCheckInReward1 = tvCheckInReward1;
    this.tvCheckInReward2 = tvCheckInReward2;
    this.tvCheckInReward2Diamond = tvCheckInReward2Diamond;
    this.tvCheckedDay = tvCheckedDay;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWelCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWelCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root that bind casts and searches.
    View root = inflater.inflate(R.layout.list_item_wel_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWelCheckinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id starts unassigned, and the compiler's definite-assignment rule is met because every break
    // below follows an id assignment.
    missingId: {
      // Runs before any lookup and leaves id unchanged, since a cast cannot produce the
      // missing-view case; a wrong root type throws ClassCastException at once.
      RConstraintLayout checkin1Dot7Container = (RConstraintLayout) rootView;

      id = R.id.iv_check_in_reward1_flashlight;
      AppCompatImageView ivCheckInReward1Flashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckInReward1Flashlight == null) {
        break missingId;
      }

      id = R.id.iv_check_in_reward2_flashlight;
      AppCompatImageView ivCheckInReward2Flashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckInReward2Flashlight == null) {
        break missingId;
      }

      id = R.id.iv_checked_complete_icon;
      AppCompatImageView ivCheckedCompleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedCompleteIcon == null) {
        break missingId;
      }

      id = R.id.rv_check_in_flag;
      RImageView rvCheckInFlag = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckInFlag == null) {
        break missingId;
      }

      // The reward ids use different naming styles, such as tv_check_in_reward_1 here against
      // iv_check_in_reward1_flashlight above, and each must match the layout exactly.
      id = R.id.tv_check_in_reward_1;
      RTextView tvCheckInReward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInReward1 == null) {
        break missingId;
      }

      id = R.id.tv_check_in_reward_2;
      RTextView tvCheckInReward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInReward2 == null) {
        break missingId;
      }

      id = R.id.tv_check_in_reward_2_diamond;
      AppCompatTextView tvCheckInReward2Diamond = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInReward2Diamond == null) {
        break missingId;
      }

      // Last check: if every earlier view is present but tv_checked_day is absent, the message
      // names tv_checked_day.
      id = R.id.tv_checked_day;
      AppCompatTextView tvCheckedDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedDay == null) {
        break missingId;
      }

      return new ListItemWelCheckinBinding((RConstraintLayout) rootView, checkin1Dot7Container,
          ivCheckInReward1Flashlight, ivCheckInReward2Flashlight, ivCheckedCompleteIcon,
          rvCheckInFlag, tvCheckInReward1, tvCheckInReward2, tvCheckInReward2Diamond,
          tvCheckedDay);
    }
    // id here is always the id of the lookup that failed, because the cast step above never
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
