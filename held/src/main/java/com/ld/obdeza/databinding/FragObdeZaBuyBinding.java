/*
 * Wraps the view tree inflated from R.layout.frag_yun_phone_buy, whose root must be a
 * NestedScrollableHost containing an LdTabViewPager with id phone_pay_ld_vp. Both inflate
 * overloads lead into bind. bind looks up that one child and builds the binding, or throws an
 * exception naming the missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.LdTabViewPager;
import com.ld.common.ui.view.NestedScrollableHost;
import com.ld.obdeza.R;

public final class FragObdeZaBuyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final LdTabViewPager phonePayLdVp;

  // The root view itself, exposed a second time
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  public FragObdeZaBuyBinding(@NonNull NestedScrollableHost rootView,
      @NonNull LdTabViewPager phonePayLdVp, @NonNull NestedScrollableHost nestedScrollableHost) {
    this.rootView = rootView;
    this.phonePayLdVp = phonePayLdVp;
    this.nestedScrollableHost = nestedScrollableHost;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragObdeZaBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragObdeZaBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_yun_phone_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragObdeZaBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_pay_ld_vp;
      LdTabViewPager phonePayLdVp = ViewBindings.findChildViewById(rootView, id);
      if (phonePayLdVp == null) {
        break missingId;
      }

      // The root is cast, not checked, so a layout whose root is another type fails here with a
      // ClassCastException. The same object fills both rootView and nestedScrollableHost.
      NestedScrollableHost host = (NestedScrollableHost) rootView;
      return new FragObdeZaBuyBinding(host, phonePayLdVp, host);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
