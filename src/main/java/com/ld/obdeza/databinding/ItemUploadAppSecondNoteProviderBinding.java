/*
 * Holds direct references to the views of the item_upload_app_second_note_provider layout so
 * callers avoid repeated lookups. Either inflate creates the layout and hands it to bind, or a
 * caller passes an existing root to bind directly. bind looks up each required child, checks that
 * it is present, and builds the holder. A missing child stops binding with a NullPointerException
 * naming that child's resource, and a root that is not an RRelativeLayout fails with
 * ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemUploadAppSecondNoteProviderBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout llAppSecond;

  /**
   * Same object as rootView: bind fills both from the one root, so changes made through either
   * reach the same view.
   */
  @NonNull
  public final RRelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView size;

  public ItemUploadAppSecondNoteProviderBinding(@NonNull RRelativeLayout rootView,
      @NonNull AppCompatImageView check, @NonNull AppCompatTextView fileName,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout llAppSecond,
      @NonNull RRelativeLayout rootLayout, @NonNull AppCompatTextView size) {
    this.rootView = rootView;
    this.check = check;
    this.fileName = fileName;
    this.icon = icon;
    this.llAppSecond = llAppSecond;
    this.rootLayout = rootLayout;
    this.size = size;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadAppSecondNoteProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout params still apply, then adds the view
   * itself only when asked. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ItemUploadAppSecondNoteProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_app_second_note_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadAppSecondNoteProviderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.fileName;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_app_second;
      LinearLayout llAppSecond = ViewBindings.findChildViewById(rootView, id);
      if (llAppSecond == null) {
        break missingId;
      }

      // The root is cast here, before size is looked up, so a root of the wrong type raises
      // ClassCastException even when size is also missing.
      RRelativeLayout rootLayout = (RRelativeLayout) rootView;

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ItemUploadAppSecondNoteProviderBinding((RRelativeLayout) rootView, check, fileName,
          icon, llAppSecond, rootLayout, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
