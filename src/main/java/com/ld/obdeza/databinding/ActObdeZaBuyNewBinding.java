/*
 * Holds typed references to the root and three child views of layout act_yun_phone_buy_new: a
 * background image, a tab pager and a top bar. Either inflate overload builds the view tree and
 * passes it to bind. bind can also be called on its own for a tree inflated elsewhere. bind finds
 * each child and calls the constructor only once all of them are present. The binding keeps no
 * state beyond these final references.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabViewPager;
import com.ld.obdeza.R;

public final class ActObdeZaBuyNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryBg;

  @NonNull
  public final LdTabViewPager payViewPager;

  @NonNull
  public final TopBarLayout topBar;

  public ActObdeZaBuyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView categoryBg, @NonNull LdTabViewPager payViewPager,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.categoryBg = categoryBg;
    this.payViewPager = payViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaBuyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the
    // layout_ sizing attributes on the layout's root are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaBuyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because attachToRoot is false. Attaching is
    // left to the addView call below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_yun_phone_buy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaBuyNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a break leaves this labelled block, id still
    // holds the first view that was not found, and the views after it are never looked up.
    missingId: {
      id = R.id.phone_category_bg;
      AppCompatImageView categoryBg = ViewBindings.findChildViewById(rootView, id);
      if (categoryBg == null) {
        break missingId;
      }

      id = R.id.phone_pay_ld_vp;
      LdTabViewPager payViewPager = ViewBindings.findChildViewById(rootView, id);
      if (payViewPager == null) {
        break missingId;
      }

      id = R.id.phone_pay_top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActObdeZaBuyNewBinding((ConstraintLayout) rootView, categoryBg, payViewPager,
          topBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view, for example a name ending in id/phone_pay_top_bar. An id unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
