/*
 * Binds the item_transmit_upload layout, a LinearLayout root with six children. Those children are
 * an image view, four text views and a DownloadProgressButton. inflate creates the view and hands
 * it to bind. bind finds icon, name, package_name, progress, size and version in that order. It
 * returns a holder only when all six exist, and otherwise throws naming the first id not found.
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

import com.ld.common.ui.view.DownloadProgressButton;
import com.ld.obdeza.R;

public final class ItemTransmitUploadBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the id icon; the text fields map likewise to name, package_name, size and version.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView packageNameText;

  /**
   * Found under the id progress; its type is DownloadProgressButton, so the layout must declare
   * that view class at that id.
   */
  @NonNull
  public final DownloadProgressButton progressButton;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView versionText;

  public ItemTransmitUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView packageNameText, @NonNull DownloadProgressButton progressButton,
      @NonNull AppCompatTextView sizeText, @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
    this.packageNameText = packageNameText;
    this.progressButton = progressButton;
    this.sizeText = sizeText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransmitUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransmitUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here; the view is added to it below, and
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_transmit_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransmitUploadBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // Six lookups run in a fixed order; if, for example, name and size are both absent, the
      // search stops at name and that id is reported.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.package_name;
      AppCompatTextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById returns the view typed as the variable; if the view at this id is
      // another class, the assignment throws ClassCastException rather than reaching the error
      // below.
      DownloadProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires a plain LinearLayout-compatible root; the six children are passed in the
      // same order the constructor declares them.
      return new ItemTransmitUploadBinding((LinearLayout) rootView, icon, nameText, packageNameText,
          progressButton, sizeText, versionText);
    }
    // id is the last id assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
