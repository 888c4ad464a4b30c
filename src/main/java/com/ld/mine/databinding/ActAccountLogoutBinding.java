/*
 * Holds a typed reference to the single ViewPager2 in the act_account_logout layout, next to its
 * FrameLayout root. inflate builds the layout without attaching it, adds it to the parent when
 * asked, and then calls bind. bind looks the pager up by ID and throws a NullPointerException
 * naming the resource when it is absent.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.mine.R;

public final class ActAccountLogoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpAccountLogout;

  public ActAccountLogoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 vpAccountLogout) {
    this.rootView = rootView;
    this.vpAccountLogout = vpAccountLogout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent; when
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.act_account_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountLogoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets one failure path serve every lookup, with id holding the ID that was
    // not found.
    missingId: {
      id = R.id.vp_account_logout;
      ViewPager2 vpAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (vpAccountLogout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing a view of another type throws
      // ClassCastException.
      return new ActAccountLogoutBinding((FrameLayout) rootView, vpAccountLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
