/*
 * Gives typed access to the message list screen: a RecyclerView and a TopBarLayout inside a
 * LinearLayout root. Both inflate overloads inflate the layout detached and pass it to bind, which
 * also accepts a root inflated elsewhere. bind looks up each required child and either returns a
 * binding with every field set or throws, naming the missing id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

public final class ActMyMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyMessage;

  @NonNull
  public final TopBarLayout topBar;

  public ActMyMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyMessage,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyMessage = rcyMessage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rcy_message;
      RecyclerView rcyMessage = ViewBindings.findChildViewById(rootView, id);
      if (rcyMessage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActMyMessageBinding((LinearLayout) rootView, rcyMessage, topBar);
    }
    // getResourceName turns the failed integer id back into its package:type/name form, so a
    // missing top_bar is reported by its full resource name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
