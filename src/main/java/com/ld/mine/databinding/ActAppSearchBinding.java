/*
 * Wraps the act_app_search layout in a typed holder of its eight child views and its
 * ConstraintLayout root. inflate creates the view tree unattached, adds it to the given parent
 * when asked, and passes it to bind. bind looks up each child by ID in a fixed order. The first
 * lookup that returns null leaves the labelled block, and that ID becomes the resource name in a
 * NullPointerException. So once a binding is built, every field holds a view.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ActAppSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier appBarrier;

  @NonNull
  public final ConstraintLayout clAppTitleContainer;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ProgressBar itemlistMultiProgress;

  @NonNull
  public final AppCompatImageView ivAppListBack;

  @NonNull
  public final RTextView rtvAddApp;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final RView viewLoadBg;

  /**
   * Stores the views as given without checks; bind is the path that ensures none is null.
   */
  public ActAppSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier appBarrier,
      @NonNull ConstraintLayout clAppTitleContainer, @NonNull Group groupLoading,
      @NonNull ProgressBar itemlistMultiProgress, @NonNull AppCompatImageView ivAppListBack,
      @NonNull RTextView rtvAddApp, @NonNull RecyclerView rvAppList,
      @NonNull RView viewLoadBg) {
    this.rootView = rootView;
    this.appBarrier = appBarrier;
    this.clAppTitleContainer = clAppTitleContainer;
    this.groupLoading = groupLoading;
    this.itemlistMultiProgress = itemlistMultiProgress;
    this.ivAppListBack = ivAppListBack;
    this.rtvAddApp = rtvAddApp;
    this.rvAppList = rvAppList;
    this.viewLoadBg = viewLoadBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the inflated layout is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the return value the layout's own root
    // rather than the parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_app_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the missing view; if
    // rv_app_list is absent, the message names that ID even though the six views before it were
    // found.
    missingId: {
      id = R.id.app_barrier;
      Barrier appBarrier = ViewBindings.findChildViewById(rootView, id);
      if (appBarrier == null) {
        break missingId;
      }

      id = R.id.cl_app_title_container;
      ConstraintLayout clAppTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAppTitleContainer == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.itemlist_multi_progress;
      ProgressBar itemlistMultiProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemlistMultiProgress == null) {
        break missingId;
      }

      id = R.id.iv_app_list_back;
      AppCompatImageView ivAppListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAppListBack == null) {
        break missingId;
      }

      id = R.id.rtv_add_app;
      RTextView rtvAddApp = ViewBindings.findChildViewById(rootView, id);
      if (rtvAddApp == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.view_load_bg;
      RView viewLoadBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ActAppSearchBinding((ConstraintLayout) rootView, appBarrier, clAppTitleContainer,
          groupLoading, itemlistMultiProgress, ivAppListBack, rtvAddApp, rvAppList, viewLoadBg);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
