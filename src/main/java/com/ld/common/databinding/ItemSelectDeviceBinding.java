/*
 * View binding for the item_select_device row, whose root is an RConstraintLayout. The row holds a
 * check box, name, IP type and time, device area and OS texts, a type icon, an area container and
 * three divider views. inflate inflates without attaching, adds the root to the parent itself when
 * asked, and then calls bind. bind looks up the eleven children in a fixed order and stops at the
 * first one that is absent. It then throws NullPointerException naming that resource, so only the
 * first missing id is ever reported. The constructor assigns each argument to the field of
 * matching position.
 */
package com.ld.common.databinding;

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

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemSelectDeviceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatTextView ipTimeText;

  @NonNull
  public final AppCompatTextView ipTypeText;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * This field and the next are plain View dividers found by id. Their type is only View, so a
   * layout can use any view class for them.
   */
  @NonNull
  public final View lineAreaToOs;

  @NonNull
  public final View lineOsToId;

  @NonNull
  public final LinearLayout areaContainer;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView deviceAreaText;

  @NonNull
  public final AppCompatTextView osFullNameText;

  /**
   * Looked up last in bind, so it is reported missing only when every other child is present.
   */
  @NonNull
  public final View commonLine;

  /**
   * The parameters follow the same order as the lookups in bind. Swapping two arguments of the
   * same type would compile but bind the wrong views.
   */
  public ItemSelectDeviceBinding(@NonNull RConstraintLayout rootView,
      @NonNull CheckBox cbButton, @NonNull AppCompatTextView ipTimeTv,
      @NonNull AppCompatTextView ipType, @NonNull AppCompatImageView ivType,
      @NonNull View lineAreaToOs, @NonNull View lineOsToId, @NonNull LinearLayout llAreaContainer,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView tvDeviceArea,
      @NonNull AppCompatTextView tvOsFullName, @NonNull View viewCommonLine) {
    this.rootView = rootView;
    this.checkBox = cbButton;
    this.ipTimeText = ipTimeTv;
    this.ipTypeText = ipType;
    this.typeIcon = ivType;
    this.lineAreaToOs = lineAreaToOs;
    this.lineOsToId = lineOsToId;
    this.areaContainer = llAreaContainer;
    this.nameText = name;
    this.deviceAreaText = tvDeviceArea;
    this.osFullNameText = tvOsFullName;
    this.commonLine = viewCommonLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params here; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. When a later lookup fails, the error path
    // therefore names that view and not an earlier one. For example, if only tv_device_area is
    // absent, the exception names tv_device_area.
    missingId: {
      id = R.id.cb_button;
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.ip_time_tv;
      AppCompatTextView ipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTimeTv == null) {
        break missingId;
      }

      id = R.id.ip_type;
      AppCompatTextView ipType = ViewBindings.findChildViewById(rootView, id);
      if (ipType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.line_area_to_os;
      // findChildViewById returns View here because the field type is plain View; no narrower type
      // is needed.
      View lineAreaToOs = ViewBindings.findChildViewById(rootView, id);
      if (lineAreaToOs == null) {
        break missingId;
      }

      id = R.id.line_os_to_id;
      View lineOsToId = ViewBindings.findChildViewById(rootView, id);
      if (lineOsToId == null) {
        break missingId;
      }

      id = R.id.ll_area_container;
      // If this id is present but on a view that is not a LinearLayout, a ClassCastException is
      // raised here instead of the NullPointerException.
      LinearLayout llAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaContainer == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_os_full_name;
      AppCompatTextView tvOsFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsFullName == null) {
        break missingId;
      }

      id = R.id.view_common_line;
      View viewCommonLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonLine == null) {
        break missingId;
      }

      // The root cast is made only after all eleven lookups succeed. A root that is not an
      // RConstraintLayout fails with ClassCastException at this point.
      return new ItemSelectDeviceBinding((RConstraintLayout) rootView, cbButton, ipTimeTv, ipType,
          ivType, lineAreaToOs, lineOsToId, llAreaContainer, name, tvDeviceArea, tvOsFullName,
          viewCommonLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
