/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each view without
 * looking it up again. The two inflate methods inflate the layout, optionally attach it to a
 * parent, and pass the root to bind. bind looks up each required view by ID, stops at the first
 * one that is absent, and otherwise hands every view to the constructor. The view references are
 * the only state, and they stay tied to the one hierarchy they came from.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cloudsdk.view.AVPlayerView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.DragFloatActionButton;
import com.ld.obdeza.view.LimitEditText;

public final class ActObdeZaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * bind does not look this up by ID; it fills it with the root itself, so container and rootView
   * refer to the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LimitEditText edit;

  @NonNull
  public final FrameLayout home;

  @NonNull
  public final LinearLayout loadingStatus;

  @NonNull
  public final DragFloatActionButton manageBottom;

  @NonNull
  public final DragFloatActionButton manageRight;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final FrameLayout more;

  @NonNull
  public final FrameLayout rightBack;

  @NonNull
  public final FrameLayout rightHome;

  @NonNull
  public final FrameLayout rightMenu;

  @NonNull
  public final FrameLayout rightMore;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final AVPlayerView videoView;

  /**
   * Stores the references as given, with no null or type checks; bind is the path that makes sure
   * each view exists before it calls this constructor.
   */
  public ActObdeZaBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull LinearLayout bottomView, @NonNull RelativeLayout container,
      @NonNull LimitEditText edit, @NonNull FrameLayout home, @NonNull LinearLayout loadingStatus,
      @NonNull DragFloatActionButton manageBottom, @NonNull DragFloatActionButton manageRight,
      @NonNull FrameLayout menu, @NonNull FrameLayout more, @NonNull FrameLayout rightBack,
      @NonNull FrameLayout rightHome, @NonNull FrameLayout rightMenu,
      @NonNull FrameLayout rightMore, @NonNull LinearLayout rightView,
      @NonNull AppCompatTextView tip, @NonNull AVPlayerView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.bottomView = bottomView;
    this.container = container;
    this.edit = edit;
    this.home = home;
    this.loadingStatus = loadingStatus;
    this.manageBottom = manageBottom;
    this.manageRight = manageRight;
    this.menu = menu;
    this.more = more;
    this.rightBack = rightBack;
    this.rightHome = rightHome;
    this.rightMenu = rightMenu;
    this.rightMore = rightMore;
    this.rightView = rightView;
    this.tip = tip;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the layout root gets no LayoutParams from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater still uses parent to build
    // the root's LayoutParams but returns the layout root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.act_yun_phone, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent fails here with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaBinding bind(@NonNull View rootView) {
    // Holds the ID being searched at each step, so after a break it names exactly the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on the first null, skipping all later checks;
    // the order of the checks decides which ID is reported when several are missing.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // A cast rather than a lookup: if the root is not a RelativeLayout, this throws
      // ClassCastException here, ahead of any missing-view error for the lookups that follow.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.edit;
      LimitEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.home;
      FrameLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.loadingStatus;
      LinearLayout loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.manage_bottom;
      DragFloatActionButton manageBottom = ViewBindings.findChildViewById(rootView, id);
      if (manageBottom == null) {
        break missingId;
      }

      id = R.id.manage_right;
      DragFloatActionButton manageRight = ViewBindings.findChildViewById(rootView, id);
      if (manageRight == null) {
        break missingId;
      }

      id = R.id.menu;
      FrameLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more;
      FrameLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.right_back;
      FrameLayout rightBack = ViewBindings.findChildViewById(rootView, id);
      if (rightBack == null) {
        break missingId;
      }

      id = R.id.right_home;
      FrameLayout rightHome = ViewBindings.findChildViewById(rootView, id);
      if (rightHome == null) {
        break missingId;
      }

      id = R.id.right_menu;
      FrameLayout rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.right_more;
      FrameLayout rightMore = ViewBindings.findChildViewById(rootView, id);
      if (rightMore == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.videoView;
      AVPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActObdeZaBinding((RelativeLayout) rootView, back, bottomView, container, edit,
          home, loadingStatus, manageBottom, manageRight, menu, more, rightBack, rightHome,
          rightMenu, rightMore, rightView, tip, videoView);
    }
    // Turns the numeric ID left by the break into its full resource name of the form
    // package:type/entry. For example, if back is found but bottomView is not, id still equals
    // R.id.bottomView and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
