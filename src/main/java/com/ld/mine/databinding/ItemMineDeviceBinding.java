/*
 * Gives typed access to the fourteen required child views of the item_mine_device layout, whose
 * root is an RConstraintLayout. The inflate overloads build that tree and delegate to bind. bind
 * resolves every child id in a fixed sequence. It constructs the binding only when all fourteen
 * lookups succeed; otherwise it throws with the resource name of the first id not found. Every
 * field is final and set once by the constructor, so a binding always refers to the single tree it
 * was bound from.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemMineDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RConstraintLayout, so the layout's
   * top-level element must be that type.
   */
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility for the views it references together, so showing or
   * hiding it can affect more than one child at once.
   */
  @NonNull
  public final Group osFullNameGroup;

  @NonNull
  public final AppCompatTextView areaText;

  /**
   * Declared as plain View, so any widget class under item_device_click_container is accepted
   * without a cast.
   */
  @NonNull
  public final View clickContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RTextView renewText;

  @NonNull
  public final RTextView timeText;

  /**
   * line, areaLine and osLine are typed only as View, so no subtype is assumed for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View areaLine;

  @NonNull
  public final View osLine;

  @NonNull
  public final RTextView autoRenewText;

  @NonNull
  public final RTextView cancelSubscribeText;

  @NonNull
  public final AppCompatTextView osFullNameText;

  /**
   * Takes the root plus fourteen children in the same order bind resolves them; a caller building
   * a binding directly must pass them in this order.
   */
  public ItemMineDeviceBinding(@NonNull RConstraintLayout rootView,
      @NonNull Group osFullNameGroup, @NonNull AppCompatTextView areaText,
      @NonNull View clickContainer, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView idText, @NonNull AppCompatTextView nameText,
      @NonNull RTextView renewText, @NonNull RTextView timeText, @NonNull View line,
      @NonNull View areaLine, @NonNull View osLine, @NonNull RTextView autoRenewText,
      @NonNull RTextView cancelSubscribeText, @NonNull AppCompatTextView osFullNameText) {
    this.rootView = rootView;
    this.osFullNameGroup = osFullNameGroup;
    this.areaText = areaText;
    this.clickContainer = clickContainer;
    this.icon = icon;
    this.idText = idText;
    this.nameText = nameText;
    this.renewText = renewText;
    this.timeText = timeText;
    this.line = line;
    this.areaLine = areaLine;
    this.osLine = osLine;
    this.autoRenewText = autoRenewText;
    this.cancelSubscribeText = cancelSubscribeText;
    this.osFullNameText = osFullNameText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params while leaving the add to the
    // check below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mine_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The fourteen lookups stop at the first null. For example, if group_os_full_name and
      // item_device_area are found but item_device_click_container is not, id holds
      // item_device_click_container at the break, and the ten later ids are never searched.
      id = R.id.group_os_full_name;
      Group osFullNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (osFullNameGroup == null) {
        break missingId;
      }

      id = R.id.item_device_area;
      AppCompatTextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.item_device_click_container;
      View clickContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickContainer == null) {
        break missingId;
      }

      id = R.id.item_device_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_device_id;
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_device_renew;
      RTextView renewText = ViewBindings.findChildViewById(rootView, id);
      if (renewText == null) {
        break missingId;
      }

      id = R.id.item_device_time;
      RTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.item_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_area;
      View areaLine = ViewBindings.findChildViewById(rootView, id);
      if (areaLine == null) {
        break missingId;
      }

      id = R.id.line_os;
      View osLine = ViewBindings.findChildViewById(rootView, id);
      if (osLine == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew;
      RTextView autoRenewText = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_subscribe;
      RTextView cancelSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscribeText == null) {
        break missingId;
      }

      id = R.id.tv_os_full_name;
      AppCompatTextView osFullNameText = ViewBindings.findChildViewById(rootView, id);
      if (osFullNameText == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found, so no field of the returned binding is
      // null.
      return new ItemMineDeviceBinding((RConstraintLayout) rootView, osFullNameGroup, areaText,
          clickContainer, icon, idText, nameText, renewText, timeText, line, areaLine, osLine,
          autoRenewText, cancelSubscribeText, osFullNameText);
    }
    // id is the value assigned just before the failed lookup; getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
