/*
 * Binds the act_increase_result layout, whose root is a LinearLayoutCompat, to six typed
 * child-view fields. Inflation always goes through bind. bind looks up each child by id in field
 * order, throws on the first one absent, and only then constructs the instance. After that,
 * getRoot and the fields give fixed references for the binding's lifetime.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActIncreaseResultBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayoutCompat after the lookups, so
   * another root type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RLinearLayout rllHistory;

  @NonNull
  public final RTextView toHome;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvIncreaseResult;

  @NonNull
  public final AppCompatTextView tvIncreaseResultTips;

  /**
   * Stores the six views and the root as given, with no lookups or checks.
   */
  public ActIncreaseResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RLinearLayout rllHistory,
      @NonNull RTextView toHome, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvIncreaseResult,
      @NonNull AppCompatTextView tvIncreaseResultTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rllHistory = rllHistory;
    this.toHome = toHome;
    this.topBar = topBar;
    this.tvIncreaseResult = tvIncreaseResult;
    this.tvIncreaseResultTips = tvIncreaseResultTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIncreaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIncreaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. The parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.act_increase_result, parent, false);
    // A null parent with attachToParent true would fail here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActIncreaseResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups stop at the first gap. For example, if rll_history and to_home were both absent,
      // only rll_history would be named.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rll_history;
      RLinearLayout rllHistory = ViewBindings.findChildViewById(rootView, id);
      if (rllHistory == null) {
        break missingId;
      }

      id = R.id.to_home;
      RTextView toHome = ViewBindings.findChildViewById(rootView, id);
      if (toHome == null) {
        break missingId;
      }

      // findChildViewById searches only under this rootView, so the view found for the top_bar id
      // comes from this layout's hierarchy.
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_increase_result;
      AppCompatTextView tvIncreaseResult = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseResult == null) {
        break missingId;
      }

      id = R.id.tv_increase_result_tips;
      AppCompatTextView tvIncreaseResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseResultTips == null) {
        break missingId;
      }

      // Built only after all six children were found.
      return new ActIncreaseResultBinding((LinearLayoutCompat) rootView, ivIcon, rllHistory, toHome,
          topBar, tvIncreaseResult, tvIncreaseResultTips);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
