/*
 * Holds typed references to the views of the activity_device_timer layout: a title bar with back
 * and edit icons, a RecyclerView for the timer list, a select-all CheckBox, a delete Group, and
 * create and delete text views. inflate creates the tree and calls bind, which finds each of the
 * ten child ids in order. The binding is built only if all ten are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.ld.device.timer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.device.timer.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityDeviceTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTaskAll;

  @NonNull
  public final ConstraintLayout clBottomTaskLayout;

  @NonNull
  public final ConstraintLayout clTimerTitle;

  /**
   * A ConstraintLayout Group, which applies its own visibility to the views it references.
   */
  @NonNull
  public final Group groupDelete;

  @NonNull
  public final AppCompatImageView ivTimerEdit;

  @NonNull
  public final RecyclerView rvTimerList;

  @NonNull
  public final AppCompatImageView timerBack;

  @NonNull
  public final RTextView tvCreateTask;

  @NonNull
  public final RTextView tvTaskDelete;

  @NonNull
  public final AppCompatTextView tvTimerModuleTitle;

  public ActivityDeviceTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbTaskAll, @NonNull ConstraintLayout clBottomTaskLayout,
      @NonNull ConstraintLayout clTimerTitle, @NonNull Group groupDelete,
      @NonNull AppCompatImageView ivTimerEdit, @NonNull RecyclerView rvTimerList,
      @NonNull AppCompatImageView timerBack, @NonNull RTextView tvCreateTask,
      @NonNull RTextView tvTaskDelete, @NonNull AppCompatTextView tvTimerModuleTitle) {
    // Assigns each argument to its field with no checks; bind is what makes sure none is null.
    this.rootView = rootView;
    this.cbTaskAll = cbTaskAll;
    this.clBottomTaskLayout = clBottomTaskLayout;
    this.clTimerTitle = clTimerTitle;
    this.groupDelete = groupDelete;
    this.ivTimerEdit = ivTimerEdit;
    this.rvTimerList = rvTimerList;
    this.timerBack = timerBack;
    this.tvCreateTask = tvCreateTask;
    this.tvTaskDelete = tvTaskDelete;
    this.tvTimerModuleTitle = tvTimerModuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; a given parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_device_timer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimerBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Each lookup below either assigns its view or breaks out of this block, leaving id set to the
    // lookup that failed.
    missingId: {
      id = R.id.cb_task_all;
      CheckBox cbTaskAll = ViewBindings.findChildViewById(rootView, id);
      if (cbTaskAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom_task_layout;
      ConstraintLayout clBottomTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTaskLayout == null) {
        break missingId;
      }

      id = R.id.cl_timer_title;
      ConstraintLayout clTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTimerTitle == null) {
        break missingId;
      }

      // The Group is looked up by id like the other views, so a layout without it fails binding
      // too.
      id = R.id.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.iv_timer_edit;
      AppCompatImageView ivTimerEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerEdit == null) {
        break missingId;
      }

      id = R.id.rv_timer_list;
      RecyclerView rvTimerList = ViewBindings.findChildViewById(rootView, id);
      if (rvTimerList == null) {
        break missingId;
      }

      id = R.id.timer_back;
      AppCompatImageView timerBack = ViewBindings.findChildViewById(rootView, id);
      if (timerBack == null) {
        break missingId;
      }

      id = R.id.tv_create_task;
      RTextView tvCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTask == null) {
        break missingId;
      }

      id = R.id.tv_task_delete;
      RTextView tvTaskDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDelete == null) {
        break missingId;
      }

      id = R.id.tv_timer_module_title;
      AppCompatTextView tvTimerModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerModuleTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityDeviceTimerBinding((ConstraintLayout) rootView, cbTaskAll,
          clBottomTaskLayout, clTimerTitle, groupDelete, ivTimerEdit, rvTimerList, timerBack,
          tvCreateTask, tvTaskDelete, tvTimerModuleTitle);
    }
    // Turns the numeric id left by the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
