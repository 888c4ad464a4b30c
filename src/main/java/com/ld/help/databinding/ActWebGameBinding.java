/*
 * Wraps the act_web_game layout in an object holding typed references to its root ConstraintLayout
 * and four required children, so callers use fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves each child in a fixed order and then hands the found views
 * to the constructor to store. A layout lacking any of them makes bind throw, naming the first
 * missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;

public final class ActWebGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivGameBack;

  @NonNull
  public final ConstraintLayout clGameTitle;

  @NonNull
  public final AppCompatImageView ivCommodityEmpty;

  @NonNull
  public final RecyclerView rvGameList;

  public ActWebGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivGameBack, @NonNull ConstraintLayout clGameTitle,
      @NonNull AppCompatImageView ivCommodityEmpty, @NonNull RecyclerView rvGameList) {
    this.rootView = rootView;
    this.aivGameBack = aivGameBack;
    this.clGameTitle = clGameTitle;
    this.ivCommodityEmpty = ivCommodityEmpty;
    this.rvGameList = rvGameList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attachToRoot
    // stays false so the inflated view itself comes back, and it is added to the parent only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.act_web_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a null result breaks out with id naming exactly that
    // view; a layout with aiv_game_back but no cl_game_title stops at the second step with id
    // equal to R.id.cl_game_title.
    missingId: {
      id = R.id.aiv_game_back;
      AppCompatImageView aivGameBack = ViewBindings.findChildViewById(rootView, id);
      if (aivGameBack == null) {
        break missingId;
      }

      id = R.id.cl_game_title;
      ConstraintLayout clGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (clGameTitle == null) {
        break missingId;
      }

      id = R.id.iv_commodity_empty;
      AppCompatImageView ivCommodityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityEmpty == null) {
        break missingId;
      }

      id = R.id.rv_game_list;
      RecyclerView rvGameList = ViewBindings.findChildViewById(rootView, id);
      if (rvGameList == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout, otherwise ClassCastException.
      return new ActWebGameBinding((ConstraintLayout) rootView, aivGameBack, clGameTitle,
          ivCommodityEmpty, rvGameList);
    }
    // getResourceName yields the "package:type/entry" form, so the message names the absent view
    // readably rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
