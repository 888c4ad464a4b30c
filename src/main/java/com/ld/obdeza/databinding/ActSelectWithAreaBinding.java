/*
 * Gives typed access to the act_select_with_area layout: a ConstraintLayout root and ten required
 * children. These include a tab pager, a top bar, an RCheckBox, and the views
 * loadingStateContainer, rflLoadingLottie and rllErrorState. inflate builds the view tree and
 * passes its root to bind, which resolves all ten children in order and either constructs the
 * binding or throws, naming the first missing id. getViewPager returns the same object as the
 * phoneSelectLdVp field, so both give access to one pager.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabViewPager;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActSelectWithAreaBinding implements ViewBinding {
  /**
   * Outermost view and the object getRoot returns; it must be a ConstraintLayout for bind's cast
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llCbSelectContainer;

  @NonNull
  public final LdTabViewPager phoneSelectLdVp;

  @NonNull
  public final TopBarLayout phoneSelectTopBar;

  @NonNull
  public final RCheckBox rcbSelectAll;

  /**
   * Declared as RTextView, whereas the field named sure in ActSelectDeviceWithTabBinding is an
   * AppCompatTextView, so code shared between these screens cannot assume one type for it.
   */
  @NonNull
  public final RTextView sure;

  @NonNull
  public final AppCompatTextView tvDefaultNum;

  @NonNull
  public final FrameLayout loadingStateContainer;

  @NonNull
  public final RFrameLayout rflLoadingLottie;

  @NonNull
  public final RLinearLayout rllErrorState;

  /**
   * Takes eleven views in the same order bind passes them; swapping two arguments of the same
   * type, such as the two LinearLayouts, would still compile but bind the wrong views.
   */
  public ActSelectWithAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llCbSelectContainer,
      @NonNull LdTabViewPager phoneSelectLdVp, @NonNull TopBarLayout phoneSelectTopBar,
      @NonNull RCheckBox rcbSelectAll, @NonNull RTextView sure,
      @NonNull AppCompatTextView tvDefaultNum, @NonNull FrameLayout loadingStateContainer,
      @NonNull RFrameLayout rflLoadingLottie, @NonNull RLinearLayout rllErrorState) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.llCbSelectContainer = llCbSelectContainer;
    this.phoneSelectLdVp = phoneSelectLdVp;
    this.phoneSelectTopBar = phoneSelectTopBar;
    this.rcbSelectAll = rcbSelectAll;
    this.sure = sure;
    this.tvDefaultNum = tvDefaultNum;
    this.loadingStateContainer = loadingStateContainer;
    this.rflLoadingLottie = rflLoadingLottie;
    this.rllErrorState = rllErrorState;
  }

  /** The tab pager, as the page-select callbacks name it. */
  @NonNull
  public LdTabViewPager getViewPager() {
    return phoneSelectLdVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectWithAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a parent or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectWithAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the single addView below is the only
    // attach; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.act_select_with_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectWithAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The checks run in this order, so if both sure and rll_error_state were absent, only sure
    // would be reported, because the break at sure ends the search.
    missingId: {
      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_cb_select_container;
      LinearLayout llCbSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCbSelectContainer == null) {
        break missingId;
      }

      id = R.id.phone_select_ld_vp;
      LdTabViewPager phoneSelectLdVp = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectLdVp == null) {
        break missingId;
      }

      id = R.id.phone_select_top_bar;
      TopBarLayout phoneSelectTopBar = ViewBindings.findChildViewById(rootView, id);
      if (phoneSelectTopBar == null) {
        break missingId;
      }

      id = R.id.rcb_select_all;
      RCheckBox rcbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rcbSelectAll == null) {
        break missingId;
      }

      id = R.id.sure;
      RTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      AppCompatTextView tvDefaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      id = R.id.loading_state_container;
      FrameLayout loadingStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateContainer == null) {
        break missingId;
      }

      id = R.id.rfl_loading_lottie;
      RFrameLayout rflLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (rflLoadingLottie == null) {
        break missingId;
      }

      id = R.id.rll_error_state;
      RLinearLayout rllErrorState = ViewBindings.findChildViewById(rootView, id);
      if (rllErrorState == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the root must be a ConstraintLayout for
      // this cast.
      return new ActSelectWithAreaBinding((ConstraintLayout) rootView, llBottomContainer,
          llCbSelectContainer, phoneSelectLdVp, phoneSelectTopBar, rcbSelectAll, sure,
          tvDefaultNum, loadingStateContainer, rflLoadingLottie, rllErrorState);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable; the
    // NullPointerException also propagates out of both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
