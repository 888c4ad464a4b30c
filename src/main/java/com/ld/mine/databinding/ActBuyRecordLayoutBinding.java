/*
 * Binds the act_buy_record_layout layout, a LinearLayout root with a top bar and an included
 * refresh layout. inflate creates the tree unattached, adds it to the parent when asked, and hands
 * it to bind. bind finds the include by ID and binds it with CommonRefreshLayoutBinding.bind, so
 * the field holds a nested binding rather than a raw view. It then finds the TopBarLayout, and the
 * first missing ID is reported in a NullPointerException.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.databinding.CommonRefreshLayoutBinding;
import com.ld.mine.R;

public final class ActBuyRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonRefreshLayoutBinding includeRefresh;

  @NonNull
  public final TopBarLayout topBar;

  public ActBuyRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshLayoutBinding includeRefresh, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.includeRefresh = includeRefresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBuyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.act_buy_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBuyRecordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.include_refresh;
      // The include is looked up as a plain View because its children are mapped by its own
      // binding class.
      View includeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (includeRefresh == null) {
        break missingId;
      }
      // This nested bind runs before top_bar is looked up, so any failure while binding the
      // included layout's children comes from this call first.
      CommonRefreshLayoutBinding binding_includeRefresh = CommonRefreshLayoutBinding.bind(includeRefresh);

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActBuyRecordLayoutBinding((LinearLayout) rootView, binding_includeRefresh, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
