/*
 * Binds the pop_cpi_reward_failed layout to an object holding its ConstraintLayout root and seven
 * children of five view types. inflate creates the tree and passes its root to bind, which checks
 * the seven ids in name order. It throws naming the first id that is absent, so a single run
 * reports only one missing id even if several are gone.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;

public final class PopCpiRewardFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView popBg;

  @NonNull
  public final AppCompatImageView rewardClose;

  @NonNull
  public final RTextView receiveOk;

  @NonNull
  public final ShadowLayout receiveNow;

  @NonNull
  public final AppCompatTextView successTitle;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final View vShadowBg;

  /**
   * Constructor parameters follow bind's lookup order rather than the field declaration order.
   * rewardClose and popBg share a type, as do successTitle and textView1, so a reordered call
   * compiles but swaps those views.
   */
  public PopCpiRewardFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rewardClose, @NonNull AppCompatImageView popBg,
      @NonNull AppCompatTextView successTitle, @NonNull ShadowLayout receiveNow,
      @NonNull RTextView receiveOk, @NonNull AppCompatTextView textView1,
      @NonNull View vShadowBg) {
    this.rootView = rootView;
    this.rewardClose = rewardClose;
    this.popBg = popBg;
    this.successTitle = successTitle;
    this.receiveNow = receiveNow;
    this.receiveOk = receiveOk;
    this.textView1 = textView1;
    this.vShadowBg = vShadowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCpiRewardFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCpiRewardFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_cpi_reward_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCpiRewardFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_pop_reward_close;
      AppCompatImageView rewardClose = ViewBindings.findChildViewById(rootView, id);
      if (rewardClose == null) {
        break missingId;
      }

      // iv_wel_pop_bg and v_shadow_bg also appear in other pop layouts; each lookup searches only
      // under this rootView, so the match comes from this layout.
      id = R.id.iv_wel_pop_bg;
      AppCompatImageView popBg = ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.pop_success_title;
      AppCompatTextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.reward_receive_now;
      // The lookup is generic, so a view of another class under reward_receive_now would pass the
      // null check's precondition and fail with ClassCastException at this assignment.
      ShadowLayout receiveNow = ViewBindings.findChildViewById(rootView, id);
      if (receiveNow == null) {
        break missingId;
      }

      id = R.id.reward_receive_ok;
      RTextView receiveOk = ViewBindings.findChildViewById(rootView, id);
      if (receiveOk == null) {
        break missingId;
      }

      id = R.id.text_view1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.v_shadow_bg;
      View vShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBg == null) {
        break missingId;
      }

      return new PopCpiRewardFailedBinding((ConstraintLayout) rootView, rewardClose, popBg,
          successTitle, receiveNow, receiveOk, textView1, vShadowBg);
    }
    // For example, if reward_receive_ok is missing, the four earlier lookups succeed and the
    // message names reward_receive_ok; text_view1 and v_shadow_bg are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
