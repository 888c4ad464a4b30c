/*
 * Collects typed references to the views of the pop_left_dialog layout, a ConstraintLayout root
 * holding text and image views, a RecyclerView, a ViewPager2, a MagicIndicator, nested containers,
 * four RTextViews and a plain divider View. inflate turns the layout into a view tree and passes
 * its root to bind; bind can also be called on a root built elsewhere. bind resolves eighteen
 * children by id in a fixed order and takes the root itself as one more field by a cast. It then
 * passes all of these, plus the root, to the constructor. If a child is missing, the search stops
 * at that id and a NullPointerException carries its resource name.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every reference field is final and set once in the constructor, so a binding always points at
 * the same views it was built with.
 */
public final class PopLeftDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvLossRat;

  @NonNull
  public final AppCompatImageView ivFpsIcon;

  @NonNull
  public final AppCompatTextView leftDialogDeviceId;

  @NonNull
  public final AppCompatTextView leftDialogFps;

  @NonNull
  public final RecyclerView leftDialogFpsList;

  @NonNull
  public final AppCompatTextView leftDialogNote;

  @NonNull
  public final AppCompatImageView leftDialogTypeImage;

  @NonNull
  public final LinearLayout llFpsContainer;

  @NonNull
  public final LinearLayoutCompat llLossRat;

  @NonNull
  public final MagicIndicator phoneGroup;

  // The root view itself, bound a second time by its own id.
  @NonNull
  public final ConstraintLayout popRootCl;

  @NonNull
  public final ConstraintLayout popClView1;

  @NonNull
  public final ConstraintLayout popClView2;

  @NonNull
  public final RTextView popLeftExit;

  @NonNull
  public final RTextView popLeftHide;

  @NonNull
  public final RTextView popLeftRestart;

  @NonNull
  public final RTextView popLeftUpload;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpPhoneGroup;

  /**
   * Assigns the twenty arguments unchanged; when built through bind, rootView and popRootCl are
   * the same object.
   */
  public PopLeftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvLossRat, @NonNull AppCompatImageView ivFpsIcon,
      @NonNull AppCompatTextView leftDialogDeviceId, @NonNull AppCompatTextView leftDialogFps,
      @NonNull RecyclerView leftDialogFpsList, @NonNull AppCompatTextView leftDialogNote,
      @NonNull AppCompatImageView leftDialogTypeImage, @NonNull LinearLayout llFpsContainer,
      @NonNull LinearLayoutCompat llLossRat, @NonNull MagicIndicator phoneGroup,
      @NonNull ConstraintLayout popRootCl,
      @NonNull ConstraintLayout popClView1, @NonNull ConstraintLayout popClView2,
      @NonNull RTextView popLeftExit, @NonNull RTextView popLeftHide,
      @NonNull RTextView popLeftRestart, @NonNull RTextView popLeftUpload,
      @NonNull View viewDivider, @NonNull ViewPager2 vpPhoneGroup) {
    this.rootView = rootView;
    this.atvLossRat = atvLossRat;
    this.ivFpsIcon = ivFpsIcon;
    this.leftDialogDeviceId = leftDialogDeviceId;
    this.leftDialogFps = leftDialogFps;
    this.leftDialogFpsList = leftDialogFpsList;
    this.leftDialogNote = leftDialogNote;
    this.leftDialogTypeImage = leftDialogTypeImage;
    this.llFpsContainer = llFpsContainer;
    this.llLossRat = llLossRat;
    this.phoneGroup = phoneGroup;
    this.popRootCl = popRootCl;
    this.popClView1 = popClView1;
    this.popClView2 = popClView2;
    this.popLeftExit = popLeftExit;
    this.popLeftHide = popLeftHide;
    this.popLeftRestart = popLeftRestart;
    this.popLeftUpload = popLeftUpload;
    this.viewDivider = viewDivider;
    this.vpPhoneGroup = vpPhoneGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLeftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLeftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to the parent while still returning the root itself. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pop_left_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLeftDialogBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control leaves this labelled block by break, skips the return, and
    // falls through to the error code with id set to the absent view's id.
    missingId: {
      id = R.id.atv_loss_rat;
      // findChildViewById takes its return type from the variable it is assigned to, so a view of
      // another class under this id surfaces as a ClassCastException, not as a missing view.
      AppCompatTextView atvLossRat = ViewBindings.findChildViewById(rootView, id);
      if (atvLossRat == null) {
        break missingId;
      }

      id = R.id.iv_fps_icon;
      AppCompatImageView ivFpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFpsIcon == null) {
        break missingId;
      }

      id = R.id.left_dialog_device_id;
      AppCompatTextView leftDialogDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (leftDialogDeviceId == null) {
        break missingId;
      }

      id = R.id.left_dialog_fps;
      AppCompatTextView leftDialogFps = ViewBindings.findChildViewById(rootView, id);
      if (leftDialogFps == null) {
        break missingId;
      }

      id = R.id.left_dialog_fps_list;
      RecyclerView leftDialogFpsList = ViewBindings.findChildViewById(rootView, id);
      if (leftDialogFpsList == null) {
        break missingId;
      }

      id = R.id.left_dialog_note;
      AppCompatTextView leftDialogNote = ViewBindings.findChildViewById(rootView, id);
      if (leftDialogNote == null) {
        break missingId;
      }

      id = R.id.left_dialog_type_image;
      AppCompatImageView leftDialogTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (leftDialogTypeImage == null) {
        break missingId;
      }

      id = R.id.ll_fps_container;
      LinearLayout llFpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFpsContainer == null) {
        break missingId;
      }

      id = R.id.ll_loss_rat;
      LinearLayoutCompat llLossRat = ViewBindings.findChildViewById(rootView, id);
      if (llLossRat == null) {
        break missingId;
      }

      id = R.id.phone_group;
      MagicIndicator phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      // The root is taken by a direct cast with no id lookup, so this field refers to the same
      // object as rootView and can never trigger the missing-view error. A root that is not a
      // ConstraintLayout fails here, after the first ten lookups succeed and before the remaining
      // eight run.
      ConstraintLayout popRootCl = (ConstraintLayout) rootView;

      id = R.id.pop_cl_view1;
      ConstraintLayout popClView1 = ViewBindings.findChildViewById(rootView, id);
      if (popClView1 == null) {
        break missingId;
      }

      id = R.id.pop_cl_view2;
      ConstraintLayout popClView2 = ViewBindings.findChildViewById(rootView, id);
      if (popClView2 == null) {
        break missingId;
      }

      id = R.id.pop_left_exit;
      RTextView popLeftExit = ViewBindings.findChildViewById(rootView, id);
      if (popLeftExit == null) {
        break missingId;
      }

      id = R.id.pop_left_hide;
      RTextView popLeftHide = ViewBindings.findChildViewById(rootView, id);
      if (popLeftHide == null) {
        break missingId;
      }

      id = R.id.pop_left_restart;
      RTextView popLeftRestart = ViewBindings.findChildViewById(rootView, id);
      if (popLeftRestart == null) {
        break missingId;
      }

      id = R.id.pop_left_upload;
      RTextView popLeftUpload = ViewBindings.findChildViewById(rootView, id);
      if (popLeftUpload == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The variable is typed as plain View, so any view class found under view_divider satisfies
      // this lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_phone_group;
      ViewPager2 vpPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoneGroup == null) {
        break missingId;
      }

      // rootView is cast again here; by this point the earlier cast for popRootCl has already
      // confirmed it is a ConstraintLayout.
      return new PopLeftDialogBinding((ConstraintLayout) rootView, atvLossRat, ivFpsIcon,
          leftDialogDeviceId, leftDialogFps, leftDialogFpsList, leftDialogNote, leftDialogTypeImage,
          llFpsContainer, llLossRat, phoneGroup, popRootCl, popClView1, popClView2, popLeftExit,
          popLeftHide, popLeftRestart, popLeftUpload, viewDivider, vpPhoneGroup);
    }
    // For example, if pop_cl_view1 is absent the message ends with com.ld.obdeza:id/pop_cl_view1,
    // the package:type/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
