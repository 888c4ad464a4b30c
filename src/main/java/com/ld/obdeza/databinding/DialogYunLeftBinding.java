/*
 * Holds typed references to the fourteen child views of the dialog_yun_left layout, whose root is
 * a LinearLayout. inflate builds the view tree from that layout and hands it to bind. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Once built, the object only keeps these references for callers to read through the
 * public fields and getRoot.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was bound to; a new tree needs a new instance.
 */
public final class DialogYunLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView checkPro;

  @NonNull
  public final RTextView exit;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RTextView keyboard;

  @NonNull
  public final RLinearLayout mode;

  @NonNull
  public final RTextView ms;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final RecyclerView phoneRv;

  @NonNull
  public final RTextView restart;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final RTextView tvScan;

  @NonNull
  public final AppCompatImageView type;

  @NonNull
  public final RTextView upload;

  /**
   * Stores the given views without checking them; bind is the path that confirms each one is
   * present before calling this.
   */
  public DialogYunLeftBinding(@NonNull LinearLayout rootView, @NonNull RTextView checkPro,
      @NonNull RTextView exit, @NonNull AppCompatImageView ivArrow, @NonNull RTextView keyboard,
      @NonNull RLinearLayout mode, @NonNull RTextView ms, @NonNull AppCompatTextView note,
      @NonNull RecyclerView phoneRv, @NonNull RTextView restart, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvMode, @NonNull RTextView tvScan, @NonNull AppCompatImageView type,
      @NonNull RTextView upload) {
    this.rootView = rootView;
    this.checkPro = checkPro;
    this.exit = exit;
    this.ivArrow = ivArrow;
    this.keyboard = keyboard;
    this.mode = mode;
    this.ms = ms;
    this.note = note;
    this.phoneRv = phoneRv;
    this.restart = restart;
    this.tvId = tvId;
    this.tvMode = tvMode;
    this.tvScan = tvScan;
    this.type = type;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYunLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYunLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater use parent only to build
    // layout params for the root, while attaching follows the caller's flag.
    View root = inflater.inflate(R.layout.dialog_yun_left, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYunLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still holds the id that failed.
      // For example, if check_pro and exit exist but iv_arrow does not, the block stops at the
      // third step and the exception names iv_arrow.
      id = R.id.check_pro;
      RTextView checkPro = ViewBindings.findChildViewById(rootView, id);
      if (checkPro == null) {
        break missingId;
      }

      id = R.id.exit;
      RTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.keyboard;
      RTextView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.mode;
      RLinearLayout mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.ms;
      RTextView ms = ViewBindings.findChildViewById(rootView, id);
      if (ms == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.phone_rv;
      RecyclerView phoneRv = ViewBindings.findChildViewById(rootView, id);
      if (phoneRv == null) {
        break missingId;
      }

      id = R.id.restart;
      RTextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      RTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.upload;
      RTextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root passed to bind must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new DialogYunLeftBinding((LinearLayout) rootView, checkPro, exit, ivArrow, keyboard,
          mode, ms, note, phoneRv, restart, tvId, tvMode, tvScan, type, upload);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
