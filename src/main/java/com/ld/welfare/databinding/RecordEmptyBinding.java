/*
 * Binds the record_empty layout, whose top view is a RelativeLayout with one required image child.
 * inflate builds the tree and hands it to bind, which finds that child by id or throws an
 * exception naming its id.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;

public final class RecordEmptyBinding implements ViewBinding {
  /**
   * rootView and root hold the same RelativeLayout, since bind passes the cast top view for both;
   * getRoot returns rootView.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView icEmpty;

  public RecordEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull AppCompatImageView icEmpty) {
    this.rootView = rootView;
    this.root = root;
    this.icEmpty = icEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_empty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The top view is obtained by a cast because the child search only looks below it; an
      // argument that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.ic_empty;
      AppCompatImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      return new RecordEmptyBinding((RelativeLayout) rootView, root, icEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
