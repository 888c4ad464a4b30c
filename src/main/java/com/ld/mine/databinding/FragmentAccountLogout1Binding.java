/*
 * Connects the first account-logout screen's layout to typed fields: a check box, a user image, a
 * name text, a container background and text, a title bar and an apply button. inflate builds the
 * tree from fragment_account_logout_1 and passes its root to bind. bind finds all seven children
 * by id and hands them to the constructor. The screen then reads and changes the views through the
 * final fields and uses getRoot() as its view. A missing child stops bind with an exception naming
 * that child's id.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class FragmentAccountLogout1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain android CheckBox, unlike the library R-widgets used for the other fields.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final RImageView userImage;

  @NonNull
  public final RTextView applyButton;

  @NonNull
  public final RView containerBgView;

  @NonNull
  public final TopBarLayout titleBar;

  @NonNull
  public final AppCompatTextView containerText;

  @NonNull
  public final AppCompatTextView userNameText;

  /**
   * Keeps references only and does no lookups; every argument is expected to be non-null, as the
   * annotations mark them.
   */
  public FragmentAccountLogout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull RImageView userImage, @NonNull RTextView applyButton,
      @NonNull RView containerBgView, @NonNull TopBarLayout titleBar,
      @NonNull AppCompatTextView containerText, @NonNull AppCompatTextView userNameText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.userImage = userImage;
    this.applyButton = applyButton;
    this.containerBgView = containerBgView;
    this.titleBar = titleBar;
    this.containerText = containerText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLogout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLogout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the layout's own root. Attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_logout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLogout1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the order of the checks below. For example, if both the check box and the
      // title bar are missing, only cb_fal1_agree is reported, because the block breaks at the
      // first null.
      id = R.id.cb_fal1_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.riv_fal1_user_img;
      RImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.rtv_fal1_apply;
      RTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.rv_fal1_container_bg;
      // The assignment casts the found view to RView; a different widget class under
      // rv_fal1_container_bg throws ClassCastException.
      RView containerBgView = ViewBindings.findChildViewById(rootView, id);
      if (containerBgView == null) {
        break missingId;
      }

      id = R.id.tbl_fal1_title;
      TopBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fal1_container_text;
      AppCompatTextView containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.tv_fal1_user_name;
      AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentAccountLogout1Binding((ConstraintLayout) rootView, agreeCheckBox,
          userImage, applyButton, containerBgView, titleBar, containerText, userNameText);
    }
    // Converts the id left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
