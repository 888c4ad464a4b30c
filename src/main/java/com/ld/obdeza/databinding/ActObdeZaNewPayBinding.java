/*
 * Wraps a ConstraintLayout root together with its tab pager and top bar. inflate builds the tree
 * from act_yun_phone_new_pay and delegates to bind. bind can also take a tree inflated elsewhere.
 * On either path the constructor runs only after both lookups succeed.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabViewPager;
import com.ld.obdeza.R;

/**
 * Binds layout act_yun_phone_new_pay: the same pager and top bar ids as ActObdeZaBuyNewBinding,
 * without the category background.
 */
public final class ActObdeZaNewPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LdTabViewPager payViewPager;

  @NonNull
  public final TopBarLayout topBar;

  public ActObdeZaNewPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LdTabViewPager payViewPager, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.payViewPager = payViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaNewPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaNewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attaching happens only through addView when asked. A
    // caller passing attachToParent true must therefore supply a non-null parent.
    View root = inflater.inflate(R.layout.act_yun_phone_new_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaNewPayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id out of this block. The
    // pager is checked first, so its id is reported if both views are missing.
    missingId: {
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

      // The cast requires a ConstraintLayout root. A layout whose root is another type throws
      // ClassCastException here.
      return new ActObdeZaNewPayBinding((ConstraintLayout) rootView, payViewPager, topBar);
    }
    // Converts the failing id into its resource name for the exception message. An id that these
    // resources cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
