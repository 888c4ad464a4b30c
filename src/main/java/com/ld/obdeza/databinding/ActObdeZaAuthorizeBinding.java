/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. The
 * inflate methods inflate that layout and delegate to bind. bind resolves each required view by ID
 * in a fixed order and either builds the binding from all of them or throws, naming the first ID
 * it could not find. A ConstraintLayout Group helper and two plain View fields are looked up the
 * same way as the widgets, and each must be present. The fields are final, so a binding always
 * reflects the hierarchy given to bind, and a new inflation needs a new binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.obdeza.R;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ActObdeZaAuthorizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdderView adderView;

  @NonNull
  public final AppCompatTextView btnShareNow;

  @NonNull
  public final ClearEditText etRecipientAccount;

  @NonNull
  public final RConstraintLayout flShareDeviceItem;

  /**
   * Group is a ConstraintLayout helper that is still a View in the hierarchy, so it is found by ID
   * and required like the rest, even though it only controls the visibility of the views it
   * references.
   */
  @NonNull
  public final Group groupAreaContainer;

  @NonNull
  public final AppCompatImageView igSelectDesc;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  /**
   * Typed as a plain View, so callers get only View methods; bind applies no narrower cast to
   * either line view.
   */
  @NonNull
  public final View lineContainer1;

  @NonNull
  public final View lineContainer2;

  @NonNull
  public final LinearLayout llAreaContainer;

  @NonNull
  public final RLinearLayout llRecipientAccount;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvDeviceArea;

  @NonNull
  public final AppCompatTextView tvDeviceId;

  @NonNull
  public final AppCompatTextView tvOsFullName;

  @NonNull
  public final AppCompatTextView tvSingleOrMultiple;

  @NonNull
  public final AppCompatTextView tvTypeName;

  /**
   * Assigns each argument to its field with no checks; the non-null guarantee on these fields
   * comes from bind, which rejects the root before it gets here if any view is missing.
   */
  public ActObdeZaAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull AdderView adderView,
      @NonNull AppCompatTextView btnShareNow, @NonNull ClearEditText etRecipientAccount,
      @NonNull RConstraintLayout flShareDeviceItem, @NonNull Group groupAreaContainer,
      @NonNull AppCompatImageView igSelectDesc, @NonNull AppCompatImageView ivArrowRight,
      @NonNull View lineContainer1, @NonNull View lineContainer2,
      @NonNull LinearLayout llAreaContainer, @NonNull RLinearLayout llRecipientAccount,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvDeviceArea,
      @NonNull AppCompatTextView tvDeviceId, @NonNull AppCompatTextView tvOsFullName,
      @NonNull AppCompatTextView tvSingleOrMultiple, @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.adderView = adderView;
    this.btnShareNow = btnShareNow;
    this.etRecipientAccount = etRecipientAccount;
    this.flShareDeviceItem = flShareDeviceItem;
    this.groupAreaContainer = groupAreaContainer;
    this.igSelectDesc = igSelectDesc;
    this.ivArrowRight = ivArrowRight;
    this.lineContainer1 = lineContainer1;
    this.lineContainer2 = lineContainer2;
    this.llAreaContainer = llAreaContainer;
    this.llRecipientAccount = llRecipientAccount;
    this.topBar = topBar;
    this.tvDeviceArea = tvDeviceArea;
    this.tvDeviceId = tvDeviceId;
    this.tvOsFullName = tvOsFullName;
    this.tvSingleOrMultiple = tvSingleOrMultiple;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no parent LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root itself; a parent, if
    // given, still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.act_yun_phone_authorize, parent, false);
    // Attaching is done by hand after inflation, and it needs a non-null parent; true with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaAuthorizeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it still holds the ID of the
    // view that failed.
    int id;
    // Any null lookup leaves this labeled block at once. For example, if adder_view and
    // btn_share_now are found but et_recipient_account is not, id equals R.id.et_recipient_account
    // at the break, and that is the name reported, whatever the state of the later views.
    missingId: {
      id = R.id.adder_view;
      AdderView adderView = ViewBindings.findChildViewById(rootView, id);
      if (adderView == null) {
        break missingId;
      }

      id = R.id.btn_share_now;
      AppCompatTextView btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.et_recipient_account;
      ClearEditText etRecipientAccount = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientAccount == null) {
        break missingId;
      }

      id = R.id.fl_share_device_item;
      RConstraintLayout flShareDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (flShareDeviceItem == null) {
        break missingId;
      }

      id = R.id.group_area_container;
      Group groupAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupAreaContainer == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      AppCompatImageView igSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (igSelectDesc == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.line_container1;
      View lineContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer1 == null) {
        break missingId;
      }

      id = R.id.line_container2;
      View lineContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (lineContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_area_container;
      LinearLayout llAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaContainer == null) {
        break missingId;
      }

      id = R.id.ll_recipient_account;
      RLinearLayout llRecipientAccount = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientAccount == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_os_full_name;
      AppCompatTextView tvOsFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsFullName == null) {
        break missingId;
      }

      id = R.id.tv_single_or_multiple;
      AppCompatTextView tvSingleOrMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOrMultiple == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a root of another
      // type shows up as a ClassCastException here and not earlier.
      return new ActObdeZaAuthorizeBinding((LinearLayout) rootView, adderView, btnShareNow,
          etRecipientAccount, flShareDeviceItem, groupAreaContainer, igSelectDesc, ivArrowRight,
          lineContainer1, lineContainer2, llAreaContainer, llRecipientAccount, topBar,
          tvDeviceArea, tvDeviceId, tvOsFullName, tvSingleOrMultiple, tvTypeName);
    }
    // Converts the ID that was left over into its full package:type/entry resource name for the
    // exception message, so the failure points at the exact view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
