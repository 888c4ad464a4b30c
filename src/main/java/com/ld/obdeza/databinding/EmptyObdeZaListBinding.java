/*
 * Binds the empty_yun_phone_list layout, a ConstraintLayout holding an image and a text view, to
 * typed fields. inflate builds the tree and bind looks up the image first and then the text,
 * throwing a NullPointerException that names the first id not found.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class EmptyObdeZaListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyContent;

  public EmptyObdeZaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icEmpty, @NonNull AppCompatTextView tvEmptyContent) {
    this.rootView = rootView;
    this.icEmpty = icEmpty;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyObdeZaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyObdeZaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is empty_yun_phone_list; bind only needs the tree to contain ic_empty
    // and tv_empty_content, whatever layout supplies them.
    View root = inflater.inflate(R.layout.empty_yun_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyObdeZaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If ic_empty is missing the text lookup is never tried, so the message names ic_empty even
      // when both views are absent.
      id = R.id.ic_empty;
      AppCompatImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      AppCompatTextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EmptyObdeZaListBinding((ConstraintLayout) rootView, icEmpty, tvEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
