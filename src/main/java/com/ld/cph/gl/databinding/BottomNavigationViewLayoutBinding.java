/*
 * Gives callers typed, non-null references to the views of the bottom navigation layout so they
 * avoid repeated findViewById calls. inflate builds the view tree from
 * R.layout.bottom_navigation_view_layout, optionally adds it to a parent, and hands it to bind.
 * bind looks up each expected child by ID and either builds an instance holding all of them or
 * throws when the first one is absent. A built instance holds only final view references and keeps
 * no other state.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RView;

/**
 * Apart from rootView, each of the eighteen fields matches one lookup in bind, and bind throws
 * before construction if any is absent, so a binding obtained from bind never holds a null field.
 */
public final class BottomNavigationViewLayoutBinding implements ViewBinding {
  /**
   * This is the layout's outermost view; bind casts its argument to LinearLayout, so the layout's
   * root element must be that class or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bootomNavigationViewHelpIv;

  @NonNull
  public final ConstraintLayout bootomNavigationViewHelpLl;

  @NonNull
  public final AppCompatTextView bootomNavigationViewHelpTv;

  @NonNull
  public final AppCompatImageView bootomNavigationViewHomeIv;

  @NonNull
  public final LinearLayout bootomNavigationViewHomeLl;

  @NonNull
  public final AppCompatTextView bootomNavigationViewHomeTv;

  /**
   * Declared as RView from com.ruffian.library.widget rather than an AppCompat class; a different
   * class at that ID makes bind fail with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final RView bootomNavigationViewMeassageTv;

  @NonNull
  public final FrameLayout bootomNavigationViewMineCl;

  @NonNull
  public final AppCompatImageView bootomNavigationViewMineIv;

  @NonNull
  public final LinearLayout bootomNavigationViewMineLl;

  @NonNull
  public final AppCompatTextView bootomNavigationViewMineTv;

  @NonNull
  public final ConstraintLayout bottomNavigationViewReward;

  @NonNull
  public final AppCompatImageView bottomNavigationViewRewardGif;

  @NonNull
  public final AppCompatImageView bottomNavigationViewRewardIv;

  @NonNull
  public final AppCompatTextView bottomNavigationViewRewardTv;

  /**
   * Both Guideline fields are required lookups as well, so removing either guideline from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline helpGuideLineHorizontal;

  @NonNull
  public final Guideline helpGuideLineVertical;

  @NonNull
  public final AppCompatImageView ivHelpIcon;

  public BottomNavigationViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bootomNavigationViewHelpIv,
      @NonNull ConstraintLayout bootomNavigationViewHelpLl,
      @NonNull AppCompatTextView bootomNavigationViewHelpTv,
      @NonNull AppCompatImageView bootomNavigationViewHomeIv,
      @NonNull LinearLayout bootomNavigationViewHomeLl,
      @NonNull AppCompatTextView bootomNavigationViewHomeTv,
      @NonNull RView bootomNavigationViewMeassageTv,
      @NonNull FrameLayout bootomNavigationViewMineCl,
      @NonNull AppCompatImageView bootomNavigationViewMineIv,
      @NonNull LinearLayout bootomNavigationViewMineLl,
      @NonNull AppCompatTextView bootomNavigationViewMineTv,
      @NonNull ConstraintLayout bottomNavigationViewReward,
      @NonNull AppCompatImageView bottomNavigationViewRewardGif,
      @NonNull AppCompatImageView bottomNavigationViewRewardIv,
      @NonNull AppCompatTextView bottomNavigationViewRewardTv,
      @NonNull Guideline helpGuideLineHorizontal, @NonNull Guideline helpGuideLineVertical,
      @NonNull AppCompatImageView ivHelpIcon) {
    this.rootView = rootView;
    this.bootomNavigationViewHelpIv = bootomNavigationViewHelpIv;
    this.bootomNavigationViewHelpLl = bootomNavigationViewHelpLl;
    this.bootomNavigationViewHelpTv = bootomNavigationViewHelpTv;
    this.bootomNavigationViewHomeIv = bootomNavigationViewHomeIv;
    this.bootomNavigationViewHomeLl = bootomNavigationViewHomeLl;
    this.bootomNavigationViewHomeTv = bootomNavigationViewHomeTv;
    this.bootomNavigationViewMeassageTv = bootomNavigationViewMeassageTv;
    this.bootomNavigationViewMineCl = bootomNavigationViewMineCl;
    this.bootomNavigationViewMineIv = bootomNavigationViewMineIv;
    this.bootomNavigationViewMineLl = bootomNavigationViewMineLl;
    this.bootomNavigationViewMineTv = bootomNavigationViewMineTv;
    this.bottomNavigationViewReward = bottomNavigationViewReward;
    this.bottomNavigationViewRewardGif = bottomNavigationViewRewardGif;
    this.bottomNavigationViewRewardIv = bottomNavigationViewRewardIv;
    this.bottomNavigationViewRewardTv = bottomNavigationViewRewardTv;
    this.helpGuideLineHorizontal = helpGuideLineHorizontal;
    this.helpGuideLineVertical = helpGuideLineVertical;
    this.ivHelpIcon = ivHelpIcon;
  }

  /**
   * Returns the same LinearLayout that bind received, so adding getRoot() to a hierarchy places
   * the whole inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to resolve against
   * and nothing is attached.
   */
  @NonNull
  public static BottomNavigationViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false, so the inflater returns the inflated root itself;
    // parent, when non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_navigation_view_layout, parent, false);
    // Attaching is done by hand instead; a true flag with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree, so a layout missing any expected ID fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static BottomNavigationViewLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Any missing view breaks out of this block, skipping the constructor call and reaching the
    // error path below; the block itself always ends in a return.
    missingId: {
      // Lookups run in field order and stop at the first miss; if help_iv exists but help_ll does
      // not, id is R.id.bootom_navigation_view_help_ll at the break, the exception names it, and
      // the later views are never checked.
      id = R.id.bootom_navigation_view_help_iv;
      AppCompatImageView bootomNavigationViewHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHelpIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_help_ll;
      ConstraintLayout bootomNavigationViewHelpLl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHelpLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_help_tv;
      AppCompatTextView bootomNavigationViewHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHelpTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_homeIv;
      AppCompatImageView bootomNavigationViewHomeIv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHomeIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_home_ll;
      LinearLayout bootomNavigationViewHomeLl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHomeLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_home_tv;
      AppCompatTextView bootomNavigationViewHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHomeTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_meassage_tv;
      RView bootomNavigationViewMeassageTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMeassageTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_cl;
      FrameLayout bootomNavigationViewMineCl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineCl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_iv;
      AppCompatImageView bootomNavigationViewMineIv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_ll;
      LinearLayout bootomNavigationViewMineLl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_tv;
      AppCompatTextView bootomNavigationViewMineTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineTv == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward;
      ConstraintLayout bottomNavigationViewReward = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewReward == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward_gif;
      AppCompatImageView bottomNavigationViewRewardGif = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewRewardGif == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward_iv;
      AppCompatImageView bottomNavigationViewRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewRewardIv == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward_tv;
      AppCompatTextView bottomNavigationViewRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewRewardTv == null) {
        break missingId;
      }

      id = R.id.help_guide_line_horizontal;
      Guideline helpGuideLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideLineHorizontal == null) {
        break missingId;
      }

      id = R.id.help_guide_line_vertical;
      Guideline helpGuideLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideLineVertical == null) {
        break missingId;
      }

      id = R.id.iv_help_icon;
      AppCompatImageView ivHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      // All lookups have succeeded here; the root itself is not looked up by ID, so a root that is
      // not a LinearLayout throws ClassCastException at this cast.
      return new BottomNavigationViewLayoutBinding((LinearLayout) rootView,
          bootomNavigationViewHelpIv, bootomNavigationViewHelpLl, bootomNavigationViewHelpTv,
          bootomNavigationViewHomeIv, bootomNavigationViewHomeLl, bootomNavigationViewHomeTv,
          bootomNavigationViewMeassageTv, bootomNavigationViewMineCl, bootomNavigationViewMineIv,
          bootomNavigationViewMineLl, bootomNavigationViewMineTv, bottomNavigationViewReward,
          bottomNavigationViewRewardGif, bottomNavigationViewRewardIv, bottomNavigationViewRewardTv,
          helpGuideLineHorizontal, helpGuideLineVertical, ivHelpIcon);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
