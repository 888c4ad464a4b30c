/*
 * Wraps the act_share_result layout, whose root is a LinearLayout, in an object with one final
 * field per required child view. The children are two RFrameLayouts, an image view, two inner
 * LinearLayouts, an RTextView, a top bar and a result text view. The inflate methods create the
 * views from the layout and pass the root to bind. bind checks that all eight children exist
 * before calling the constructor, and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.ld.obdeza.databinding;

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

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ActShareResultBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the ConstraintLayout roots of the select bindings, so getRoot's
   * return type differs between these classes.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RFrameLayout flFacebook;

  @NonNull
  public final RFrameLayout flShareRecord;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout lineFacebook;

  @NonNull
  public final LinearLayout lineShareRecord;

  @NonNull
  public final RTextView toHome;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvResult;

  /**
   * Performs no lookup or validation; passing views from a different tree would give a binding
   * whose fields point into that tree.
   */
  public ActShareResultBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout flFacebook,
      @NonNull RFrameLayout flShareRecord, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout lineFacebook, @NonNull LinearLayout lineShareRecord,
      @NonNull RTextView toHome, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvResult) {
    this.rootView = rootView;
    this.flFacebook = flFacebook;
    this.flShareRecord = flShareRecord;
    this.icon = icon;
    this.lineFacebook = lineFacebook;
    this.lineShareRecord = lineShareRecord;
    this.toHome = toHome;
    this.topBar = topBar;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; attaching happens separately below,
    // and then the parent must be non-null.
    View root = inflater.inflate(R.layout.act_share_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShareResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Checks run from fl_facebook to tv_result. A missing icon, for example, exits after the two
    // RFrameLayout lookups succeed, leaving id equal to R.id.icon for the message.
    missingId: {
      id = R.id.fl_facebook;
      RFrameLayout flFacebook = ViewBindings.findChildViewById(rootView, id);
      if (flFacebook == null) {
        break missingId;
      }

      id = R.id.fl_share_record;
      RFrameLayout flShareRecord = ViewBindings.findChildViewById(rootView, id);
      if (flShareRecord == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line_facebook;
      LinearLayout lineFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lineFacebook == null) {
        break missingId;
      }

      id = R.id.line_share_record;
      LinearLayout lineShareRecord = ViewBindings.findChildViewById(rootView, id);
      if (lineShareRecord == null) {
        break missingId;
      }

      id = R.id.to_home;
      RTextView toHome = ViewBindings.findChildViewById(rootView, id);
      if (toHome == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActShareResultBinding((LinearLayout) rootView, flFacebook, flShareRecord, icon,
          lineFacebook, lineShareRecord, toHome, topBar, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
