/*
 * Binds the item_cloud_disk layout to typed fields under a LinearLayout root. The fields are a
 * control text, a CheckBox, an icon, two nested LinearLayouts and four text views. inflate builds
 * the tree and passes its root to bind. bind looks up the nine children in id-name order and
 * builds the binding only when all are found. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ItemCloudDiskBinding implements ViewBinding {
  /**
   * The root is obtained by casting the inflated view, not by an id lookup, so no id check covers
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnControl;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final LinearLayout lineIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView packageName;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView version;

  public ItemCloudDiskBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnControl,
      @NonNull CheckBox cbButton, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout lineContent, @NonNull LinearLayout lineIcon,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView packageName,
      @NonNull AppCompatTextView size, @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.cbButton = cbButton;
    this.icon = icon;
    this.lineContent = lineContent;
    this.lineIcon = lineIcon;
    this.name = name;
    this.packageName = packageName;
    this.size = size;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Using no parent and false leaves the root detached, and the caller attaches it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, so bind
    // gets the right view. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDiskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the single error path after this block. Successful binding
    // returns from inside the block and never reaches that path.
    missingId: {
      id = R.id.btn_control;
      RTextView btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.cb_button;
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.line_icon;
      LinearLayout lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.package_name;
      AppCompatTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // For example, if everything through package_name is found but size is absent, id is
      // R.id.size at the break, and the message gives size in its package:id/size form.
      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; binding a root of another type throws
      // ClassCastException.
      return new ItemCloudDiskBinding((LinearLayout) rootView, btnControl, cbButton, icon,
          lineContent, lineIcon, name, packageName, size, version);
    }
    // The resource name of the failed id makes the exception text identify the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
