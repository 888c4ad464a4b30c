/*
 * Turns the listitem_footer_acm layout, whose root is a LinearLayout, into a holder of typed
 * views. inflate builds the tree and passes the root to bind, which looks up three required
 * descendants by id and stores them with the root. The root is held twice, as rootView and as
 * llAcmBottomLayout, so both fields name the same object. bind returns a fully filled holder or
 * throws.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

public final class ListitemFooterAcmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAcmThirdArrow;

  @NonNull
  public final AppCompatImageView ivAcmThirdIcon;

  /**
   * This field is taken from the root instead of being searched for, because
   * ViewBindings.findChildViewById only searches below the view it is given and would not match
   * the root itself.
   */
  @NonNull
  public final LinearLayout llAcmBottomLayout;

  @NonNull
  public final AppCompatTextView tvAcmThirdName;

  public ListitemFooterAcmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAcmThirdArrow, @NonNull AppCompatImageView ivAcmThirdIcon,
      @NonNull LinearLayout llAcmBottomLayout, @NonNull AppCompatTextView tvAcmThirdName) {
    this.rootView = rootView;
    this.ivAcmThirdArrow = ivAcmThirdArrow;
    this.ivAcmThirdIcon = ivAcmThirdIcon;
    this.llAcmBottomLayout = llAcmBottomLayout;
    this.tvAcmThirdName = tvAcmThirdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFooterAcmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFooterAcmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_footer_acm, parent, false);
    // When attachToParent is true the parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFooterAcmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_acm_third_arrow;
      AppCompatImageView ivAcmThirdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAcmThirdArrow == null) {
        break missingId;
      }

      id = R.id.iv_acm_third_icon;
      AppCompatImageView ivAcmThirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAcmThirdIcon == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field
      LinearLayout llAcmBottomLayout = (LinearLayout) rootView;

      // The cast above needs no id, so it is never the reported missing view. A root that is not a
      // LinearLayout fails there with ClassCastException before this lookup runs.
      id = R.id.tv_acm_third_name;
      AppCompatTextView tvAcmThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcmThirdName == null) {
        break missingId;
      }

      return new ListitemFooterAcmBinding((LinearLayout) rootView, ivAcmThirdArrow, ivAcmThirdIcon,
          llAcmBottomLayout, tvAcmThirdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
