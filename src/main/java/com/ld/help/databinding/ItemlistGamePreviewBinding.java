/*
 * Wraps the itemlist_game_preview layout, whose root is itself an AppCompatImageView, so rootView
 * and previewImage hold the same object. The inflate overloads inflate the layout and pass it to
 * bind, which only casts the root.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class ItemlistGamePreviewBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView previewImage;

  public ItemlistGamePreviewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemlistGamePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemlistGamePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; addView below attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.itemlist_game_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemlistGamePreviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a binding from being built with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView previewImage = (AppCompatImageView) rootView;

    return new ItemlistGamePreviewBinding((AppCompatImageView) rootView, previewImage);
  }
}
