/*
 * Binds the act_play_game layout: a ConstraintLayout root holding a title ConstraintLayout with a
 * back image, a WebProgress bar and a FrameLayout container. inflate creates the tree, and bind
 * fetches the four children by id in a fixed order. It returns a binding only when all four are
 * present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ld.web.view.WebProgress;

public final class ActPlayGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivGameBack;

  @NonNull
  public final ConstraintLayout clGameTitle;

  @NonNull
  public final WebProgress progressBar;

  @NonNull
  public final FrameLayout wvGameContainer;

  public ActPlayGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivGameBack, @NonNull ConstraintLayout clGameTitle,
      @NonNull WebProgress progressBar, @NonNull FrameLayout wvGameContainer) {
    this.rootView = rootView;
    this.aivGameBack = aivGameBack;
    this.clGameTitle = clGameTitle;
    this.progressBar = progressBar;
    this.wvGameContainer = wvGameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; false keeps the inflater from attaching, which
    // is left to the flag check.
    View root = inflater.inflate(R.layout.act_play_game, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayGameBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each found child moves on to the next lookup; a null ends the block early, with id still set
    // to the failing lookup.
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

      id = R.id.progress_bar;
      WebProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wv_game_container;
      FrameLayout wvGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvGameContainer == null) {
        break missingId;
      }

      // The unchecked cast needs the layout root to be a ConstraintLayout, or ClassCastException
      // results.
      return new ActPlayGameBinding((ConstraintLayout) rootView, aivGameBack, clGameTitle,
          progressBar, wvGameContainer);
    }
    // Converts the leftover numeric id into a resource name so the exception text shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
