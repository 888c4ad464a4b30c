/*
 * Holds typed references to the views of the activity_create_timer_task layout: a title bar with
 * cancel and OK icons, hour and minute WheelViews, device and repeat rows, and several text views.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up each of
 * the sixteen child ids in turn and passes the found views to the constructor. A missing id stops
 * binding with a NullPointerException naming that id, so a binding is built only when every listed
 * view exists.
 */
package com.ld.device.timer.databinding;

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

import com.contrarywind.view.WheelView;
import com.ld.device.timer.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ActivityCreateTimerTaskBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateTitle;

  @NonNull
  public final AppCompatImageView icTaskDeviceArrow;

  @NonNull
  public final AppCompatTextView icTaskDeviceTitle;

  @NonNull
  public final AppCompatImageView icTaskRepeatArrow;

  @NonNull
  public final AppCompatImageView ivCreateCancel;

  @NonNull
  public final AppCompatImageView ivCreateOk;

  @NonNull
  public final RConstraintLayout rlTaskRepeatContainer;

  @NonNull
  public final RConstraintLayout rlTaskSelectContainer;

  @NonNull
  public final WheelView taskHourWheel;

  @NonNull
  public final WheelView taskMinWheel;

  @NonNull
  public final AppCompatTextView tvCreateEditTitle;

  @NonNull
  public final AppCompatTextView tvTaskDeviceName;

  @NonNull
  public final AppCompatTextView tvTaskRepeatName;

  @NonNull
  public final AppCompatTextView tvTaskRepeatTitle;

  @NonNull
  public final AppCompatTextView tvTaskTips;

  @NonNull
  public final AppCompatTextView tvTimeSpan;

  /**
   * Stores the views as given without checking them; bind is the path that checks each one is
   * present first.
   */
  public ActivityCreateTimerTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateTitle, @NonNull AppCompatImageView icTaskDeviceArrow,
      @NonNull AppCompatTextView icTaskDeviceTitle, @NonNull AppCompatImageView icTaskRepeatArrow,
      @NonNull AppCompatImageView ivCreateCancel, @NonNull AppCompatImageView ivCreateOk,
      @NonNull RConstraintLayout rlTaskRepeatContainer,
      @NonNull RConstraintLayout rlTaskSelectContainer, @NonNull WheelView taskHourWheel,
      @NonNull WheelView taskMinWheel, @NonNull AppCompatTextView tvCreateEditTitle,
      @NonNull AppCompatTextView tvTaskDeviceName, @NonNull AppCompatTextView tvTaskRepeatName,
      @NonNull AppCompatTextView tvTaskRepeatTitle, @NonNull AppCompatTextView tvTaskTips,
      @NonNull AppCompatTextView tvTimeSpan) {
    this.rootView = rootView;
    this.clCreateTitle = clCreateTitle;
    this.icTaskDeviceArrow = icTaskDeviceArrow;
    this.icTaskDeviceTitle = icTaskDeviceTitle;
    this.icTaskRepeatArrow = icTaskRepeatArrow;
    this.ivCreateCancel = ivCreateCancel;
    this.ivCreateOk = ivCreateOk;
    this.rlTaskRepeatContainer = rlTaskRepeatContainer;
    this.rlTaskSelectContainer = rlTaskSelectContainer;
    this.taskHourWheel = taskHourWheel;
    this.taskMinWheel = taskMinWheel;
    this.tvCreateEditTitle = tvCreateEditTitle;
    this.tvTaskDeviceName = tvTaskDeviceName;
    this.tvTaskRepeatName = tvTaskRepeatName;
    this.tvTaskRepeatTitle = tvTaskRepeatTitle;
    this.tvTaskTips = tvTaskTips;
    this.tvTimeSpan = tvTimeSpan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, the view to place on screen for this layout.
    return rootView;
  }

  @NonNull
  public static ActivityCreateTimerTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTimerTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the layout's own root and the
    // parent only supplies layout parameters; attaching is done below as a separate step.
    View root = inflater.inflate(R.layout.activity_create_timer_task, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTimerTaskBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Leaving this block by break skips the return and reaches the error code below; running to
    // its end returns the binding.
    missingId: {
      id = R.id.cl_create_title;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none has it.
      ConstraintLayout clCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCreateTitle == null) {
        break missingId;
      }

      id = R.id.ic_task_device_arrow;
      AppCompatImageView icTaskDeviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (icTaskDeviceArrow == null) {
        break missingId;
      }

      id = R.id.ic_task_device_title;
      AppCompatTextView icTaskDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTaskDeviceTitle == null) {
        break missingId;
      }

      id = R.id.ic_task_repeat_arrow;
      AppCompatImageView icTaskRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (icTaskRepeatArrow == null) {
        break missingId;
      }

      id = R.id.iv_create_cancel;
      AppCompatImageView ivCreateCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCancel == null) {
        break missingId;
      }

      id = R.id.iv_create_ok;
      AppCompatImageView ivCreateOk = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateOk == null) {
        break missingId;
      }

      id = R.id.rl_task_repeat_container;
      RConstraintLayout rlTaskRepeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskRepeatContainer == null) {
        break missingId;
      }

      id = R.id.rl_task_select_container;
      RConstraintLayout rlTaskSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskSelectContainer == null) {
        break missingId;
      }

      // The hour and minute wheels are separate required views; either one missing stops binding.
      id = R.id.task_hour_wheel;
      WheelView taskHourWheel = ViewBindings.findChildViewById(rootView, id);
      if (taskHourWheel == null) {
        break missingId;
      }

      id = R.id.task_min_wheel;
      WheelView taskMinWheel = ViewBindings.findChildViewById(rootView, id);
      if (taskMinWheel == null) {
        break missingId;
      }

      id = R.id.tv_create_edit_title;
      AppCompatTextView tvCreateEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_device_name;
      AppCompatTextView tvTaskDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat_name;
      AppCompatTextView tvTaskRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRepeatName == null) {
        break missingId;
      }

      id = R.id.tv_task_repeat_title;
      AppCompatTextView tvTaskRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      AppCompatTextView tvTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      // Last lookup; once it succeeds all sixteen views have been found.
      id = R.id.tv_time_span;
      AppCompatTextView tvTimeSpan = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCreateTimerTaskBinding((ConstraintLayout) rootView, clCreateTitle,
          icTaskDeviceArrow, icTaskDeviceTitle, icTaskRepeatArrow, ivCreateCancel, ivCreateOk,
          rlTaskRepeatContainer, rlTaskSelectContainer, taskHourWheel, taskMinWheel,
          tvCreateEditTitle, tvTaskDeviceName, tvTaskRepeatName, tvTaskRepeatTitle, tvTaskTips,
          tvTimeSpan);
    }
    // id still holds the lookup that failed, so if only tv_time_span is absent, getResourceName
    // gives a name ending in id/tv_time_span for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
