/*
 * Gives typed access to the act_yun_newbie layout's LinearLayout root and its three children: an
 * AppCompatTextView, a RecyclerView and a TopBarLayout. inflate produces the view tree and passes
 * it to bind. bind looks the children up by id in declaration order and builds the holder only if
 * all three are present; otherwise it throws.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;

public final class ActYunNewbieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView pay;

  @NonNull
  public final RecyclerView rcyGame;

  @NonNull
  public final TopBarLayout topBar;

  public ActYunNewbieBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView pay,
      @NonNull RecyclerView rcyGame, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.pay = pay;
    this.rcyGame = rcyGame;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attaching, so the caller
    // places getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_yun_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunNewbieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with pay found but rcy_game absent, id is left at rcy_game, top_bar is never
      // searched, and the exception names rcy_game.
      id = R.id.pay;
      AppCompatTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.rcy_game;
      RecyclerView rcyGame = ViewBindings.findChildViewById(rootView, id);
      if (rcyGame == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActYunNewbieBinding((LinearLayout) rootView, pay, rcyGame, topBar);
    }
    // Runs only after a break, so id is the first missing one and the message includes its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
