/*
 * Binds one row of layout adapter_authorize_phone_list: an RLinearLayout root holding a check box,
 * a type icon and seven text views. inflate creates the row and calls bind, and bind also works on
 * a row view created elsewhere. bind resolves the nine children in a fixed order and stops at the
 * first one missing. The constructor runs only after every child is found, and the binding then
 * holds fixed final references to the views.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class AdapterAuthorizePhoneListBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final AppCompatTextView authorizeLendTimeText;

  @NonNull
  public final AppCompatTextView cancelShareText;

  @NonNull
  public final AppCompatTextView deviceIdText;

  @NonNull
  public final AppCompatTextView deviceNameText;

  @NonNull
  public final AppCompatTextView increaseDurationText;

  @NonNull
  public final AppCompatTextView shareStartTimeText;

  @NonNull
  public final AppCompatTextView userIdTitleText;

  /**
   * The constructor only stores the ten references. Because it is public and its annotations are
   * not enforced at runtime, only bind checks that none of them is null.
   */
  public AdapterAuthorizePhoneListBinding(@NonNull RLinearLayout rootView,
      @NonNull CheckBox selectCheckBox, @NonNull AppCompatImageView typeIcon,
      @NonNull AppCompatTextView authorizeLendTimeText, @NonNull AppCompatTextView cancelShareText,
      @NonNull AppCompatTextView deviceIdText, @NonNull AppCompatTextView deviceNameText,
      @NonNull AppCompatTextView increaseDurationText, @NonNull AppCompatTextView shareStartTimeText,
      @NonNull AppCompatTextView userIdTitleText) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.typeIcon = typeIcon;
    this.authorizeLendTimeText = authorizeLendTimeText;
    this.cancelShareText = cancelShareText;
    this.deviceIdText = deviceIdText;
    this.deviceNameText = deviceNameText;
    this.increaseDurationText = increaseDurationText;
    this.shareStartTimeText = shareStartTimeText;
    this.userIdTitleText = userIdTitleText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's XML layout_ attributes are not applied
    // without a parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's parent with attachToParent false gives the row layout params suited to
    // that parent, while leaving the attaching to whoever adds the row. With attachToParent true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.adapter_authorize_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAuthorizePhoneListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // already set to the view that was not found.
    missingId: {
      id = R.id.cb_button;
      // The result type is inferred from the variable. A view under cb_button that is not a
      // CheckBox throws ClassCastException instead of reaching the null check.
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.tv_authorize_lend_time;
      AppCompatTextView authorizeLendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (authorizeLendTimeText == null) {
        break missingId;
      }

      // Every child is required. If the layout lacks tv_cancel_share, bind throws for that id even
      // though all the earlier views were found.
      id = R.id.tv_cancel_share;
      AppCompatTextView cancelShareText = ViewBindings.findChildViewById(rootView, id);
      if (cancelShareText == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_increase_duration;
      AppCompatTextView increaseDurationText = ViewBindings.findChildViewById(rootView, id);
      if (increaseDurationText == null) {
        break missingId;
      }

      id = R.id.tv_share_start_time;
      AppCompatTextView shareStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shareStartTimeText == null) {
        break missingId;
      }

      // This is the last id checked. Its name is reported only when all eight earlier lookups
      // succeeded and this one did not.
      id = R.id.tv_user_id_title;
      AppCompatTextView userIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (userIdTitleText == null) {
        break missingId;
      }

      // The cast requires an RLinearLayout root. Any other root type throws ClassCastException
      // here.
      return new AdapterAuthorizePhoneListBinding((RLinearLayout) rootView, selectCheckBox,
          typeIcon, authorizeLendTimeText, cancelShareText, deviceIdText, deviceNameText,
          increaseDurationText, shareStartTimeText, userIdTitleText);
    }
    // Resolves the failing id to its resource name so the NullPointerException message states
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
