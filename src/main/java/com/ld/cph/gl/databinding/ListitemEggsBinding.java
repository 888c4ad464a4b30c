/*
 * Turns the listitem_eggs layout into a holder of typed views. inflate builds the view tree and
 * hands its root to bind, which looks up four required descendants by id and stores them, with the
 * root, in final fields. bind either returns a holder whose fields are all non-null or throws, so
 * callers never need to null-check a field. getRoot gives back the same root view that bind
 * received.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

public final class ListitemEggsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to the views it
   * references.
   */
  @NonNull
  public final Group groupNewUser;

  @NonNull
  public final AppCompatImageView ivEggsClose;

  @NonNull
  public final AppCompatImageView ivEggsIcon;

  @NonNull
  public final AppCompatTextView tvCountdownTimerEggs;

  public ListitemEggsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupNewUser,
      @NonNull AppCompatImageView ivEggsClose, @NonNull AppCompatImageView ivEggsIcon,
      @NonNull AppCompatTextView tvCountdownTimerEggs) {
    this.rootView = rootView;
    this.groupNewUser = groupNewUser;
    this.ivEggsClose = ivEggsClose;
    this.ivEggsIcon = ivEggsIcon;
    this.tvCountdownTimerEggs = tvCountdownTimerEggs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEggsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEggsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // the separate step below, which runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_eggs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEggsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the id of the first missing view, and the
    // views after it are never searched.
    missingId: {
      id = R.id.group_new_user;
      Group groupNewUser = ViewBindings.findChildViewById(rootView, id);
      if (groupNewUser == null) {
        break missingId;
      }

      id = R.id.iv_eggs_close;
      AppCompatImageView ivEggsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEggsClose == null) {
        break missingId;
      }

      id = R.id.iv_eggs_icon;
      AppCompatImageView ivEggsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEggsIcon == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer_eggs;
      AppCompatTextView tvCountdownTimerEggs = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimerEggs == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ListitemEggsBinding((ConstraintLayout) rootView, groupNewUser, ivEggsClose,
          ivEggsIcon, tvCountdownTimerEggs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
