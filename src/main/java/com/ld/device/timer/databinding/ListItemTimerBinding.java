/*
 * Holds typed references to the views of one list_item_timer row. The row has a card, a CheckBox,
 * an enable SwitchCompat inside a FrameLayout, and text views for device name, task time and
 * repeat scope. inflate builds the row from the layout, and bind looks up the seven child ids in
 * order. The binding exists only when all seven are found; otherwise a NullPointerException names
 * the first absent id.
 */
package com.ld.device.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.device.timer.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ListItemTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clItemCard;

  @NonNull
  public final CheckBox clItemCheck;

  @NonNull
  public final SwitchCompat taskEnable;

  @NonNull
  public final FrameLayout taskEnableContainer;

  @NonNull
  public final AppCompatTextView timerDeviceName;

  @NonNull
  public final AppCompatTextView timerTaskTime;

  @NonNull
  public final AppCompatTextView tvRepeatScope;

  public ListItemTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clItemCard, @NonNull CheckBox clItemCheck,
      @NonNull SwitchCompat taskEnable, @NonNull FrameLayout taskEnableContainer,
      @NonNull AppCompatTextView timerDeviceName, @NonNull AppCompatTextView timerTaskTime,
      @NonNull AppCompatTextView tvRepeatScope) {
    // Fields are set straight from the arguments; building through bind is what keeps them
    // non-null.
    this.rootView = rootView;
    this.clItemCard = clItemCard;
    this.clItemCheck = clItemCheck;
    this.taskEnable = taskEnable;
    this.taskEnableContainer = taskEnableContainer;
    this.timerDeviceName = timerDeviceName;
    this.timerTaskTime = timerTaskTime;
    this.tvRepeatScope = tvRepeatScope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the row's root view, the one an adapter would hold for this item.
    return rootView;
  }

  @NonNull
  public static ListItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot is false so the row's own root
    // comes back.
    View root = inflater.inflate(R.layout.list_item_timer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimerBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Breaking out skips the return below, with id naming the view that was not found.
    missingId: {
      id = R.id.cl_item_card;
      RConstraintLayout clItemCard = ViewBindings.findChildViewById(rootView, id);
      if (clItemCard == null) {
        break missingId;
      }

      id = R.id.cl_item_check;
      CheckBox clItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (clItemCheck == null) {
        break missingId;
      }

      id = R.id.task_enable;
      SwitchCompat taskEnable = ViewBindings.findChildViewById(rootView, id);
      if (taskEnable == null) {
        break missingId;
      }

      // Looked up after taskEnable, so if both views are missing the message names task_enable,
      // not task_enable_container.
      id = R.id.task_enable_container;
      FrameLayout taskEnableContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskEnableContainer == null) {
        break missingId;
      }

      id = R.id.timer_device_name;
      AppCompatTextView timerDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (timerDeviceName == null) {
        break missingId;
      }

      id = R.id.timer_task_time;
      AppCompatTextView timerTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (timerTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_repeat_scope;
      AppCompatTextView tvRepeatScope = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatScope == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the row's root is not a ConstraintLayout.
      return new ListItemTimerBinding((ConstraintLayout) rootView, clItemCard, clItemCheck,
          taskEnable, taskEnableContainer, timerDeviceName, timerTaskTime, tvRepeatScope);
    }
    // getResourceName converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
