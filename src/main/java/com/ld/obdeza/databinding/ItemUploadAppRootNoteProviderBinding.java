/*
 * Binds the item_upload_app_root_note_provider layout, whose root is an RRelativeLayout containing
 * an image view and a text view. inflate creates the view and passes it to bind. bind finds
 * iv_install_more and then tv_install, throwing with the resource name of the first one absent.
 * The root is exposed both as rootView and as installLayout.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemUploadAppRootNoteProviderBinding implements ViewBinding {

  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView installMoreIcon;

  /**
   * Set by bind to the root view itself, so it is the same object as rootView and not a separate
   * child.
   */
  @NonNull
  public final RRelativeLayout installLayout;

  @NonNull
  public final AppCompatTextView installText;

  public ItemUploadAppRootNoteProviderBinding(@NonNull RRelativeLayout rootView,
      @NonNull AppCompatImageView installMoreIcon, @NonNull RRelativeLayout installLayout,
      @NonNull AppCompatTextView installText) {
    this.rootView = rootView;
    this.installMoreIcon = installMoreIcon;
    this.installLayout = installLayout;
    this.installText = installText;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadAppRootNoteProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadAppRootNoteProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; parent gives layout
    // params and, if attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.item_upload_app_root_note_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadAppRootNoteProviderBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_install_more;
      AppCompatImageView installMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (installMoreIcon == null) {
        break missingId;
      }

      // The install layout is the root, so it needs no lookup and can never be the reported
      // missing view. The cast throws ClassCastException if the root is not an RRelativeLayout.
      RRelativeLayout installLayout = (RRelativeLayout) rootView;

      id = R.id.tv_install;
      AppCompatTextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and installLayout.
      return new ItemUploadAppRootNoteProviderBinding((RRelativeLayout) rootView, installMoreIcon,
          installLayout, installText);
    }
    // Only iv_install_more or tv_install can be named here, depending on which lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
