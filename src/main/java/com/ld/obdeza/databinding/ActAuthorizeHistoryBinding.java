/*
 * Gives typed access to the act_authorize_history layout, which holds a top bar, a tab indicator
 * and a view pager. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The inflate overloads inflate detached, attach
 * by hand when asked, and then call bind.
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
import com.ld.base.mui.viewpager.NoScrollViewPager;
import com.ld.obdeza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActAuthorizeHistoryBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The id of the authorize_history_tab.
   */
  @NonNull
  public final MagicIndicator authorizeHistoryTab;

  /**
   * The id of the authorize_history_viewpager.
   */
  @NonNull
  public final NoScrollViewPager authorizeHistoryViewpager;

  /**
   * The id of the history_top_bar.
   */
  @NonNull
  public final TopBarLayout historyTopBar;

  public ActAuthorizeHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MagicIndicator authorizeHistoryTab,
      @NonNull NoScrollViewPager authorizeHistoryViewpager,
      @NonNull TopBarLayout historyTopBar) {
    this.rootLayout = rootLayout;
    this.authorizeHistoryTab = authorizeHistoryTab;
    this.authorizeHistoryViewpager = authorizeHistoryViewpager;
    this.historyTopBar = historyTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActAuthorizeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAuthorizeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result as the layout root for bind, and attaching happens on
    // the next line instead.
    View root = inflater.inflate(R.layout.act_authorize_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAuthorizeHistoryBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a break leaves it on the view that failed.
    int id;
    // Labelled block: a break skips the return and falls through to the error below.
    missingId: {
      id = R.id.authorize_history_tab;
      MagicIndicator authorizeHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (authorizeHistoryTab == null) {
        break missingId;
      }

      id = R.id.authorize_history_viewpager;
      NoScrollViewPager authorizeHistoryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (authorizeHistoryViewpager == null) {
        break missingId;
      }

      id = R.id.history_top_bar;
      TopBarLayout historyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (historyTopBar == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActAuthorizeHistoryBinding((ConstraintLayout) rootView, authorizeHistoryTab,
          authorizeHistoryViewpager, historyTopBar);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
