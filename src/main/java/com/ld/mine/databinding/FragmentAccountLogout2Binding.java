/*
 * Connects the second account-logout screen's layout to typed fields. It has two conditions, each
 * made of an icon, a text and a subtext, plus an extra text, a contact button, a next button, a
 * background view and a title bar. inflate builds the tree from fragment_account_logout_2 and
 * passes its root to bind. bind checks eleven ids in a fixed order and constructs the binding only
 * when all are present. Otherwise it throws with the resource name of the first missing id.
 * Screens use getRoot() as their view and the fields to update each part.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentAccountLogout2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id rtv_fal2_cond1 and cast to RImageView on assignment, so the view with that
   * id must be an RImageView.
   */
  @NonNull
  public final RImageView cond1Icon;

  @NonNull
  public final RImageView cond2Icon;

  @NonNull
  public final RTextView contactUsButton;

  @NonNull
  public final RTextView nextButton;

  @NonNull
  public final RView containerBgView;

  @NonNull
  public final TopBarLayout titleBar;

  @NonNull
  public final AppCompatTextView cond1Text;

  @NonNull
  public final AppCompatTextView cond1SubText;

  @NonNull
  public final AppCompatTextView cond2Text;

  @NonNull
  public final AppCompatTextView cond2SubText;

  @NonNull
  public final AppCompatTextView text1;

  /**
   * Stores the root and eleven children as given. bind calls this only after each of the eleven
   * lookups has returned a view.
   */
  public FragmentAccountLogout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView cond1Icon, @NonNull RImageView cond2Icon,
      @NonNull RTextView contactUsButton, @NonNull RTextView nextButton,
      @NonNull RView containerBgView, @NonNull TopBarLayout titleBar,
      @NonNull AppCompatTextView cond1Text, @NonNull AppCompatTextView cond1SubText,
      @NonNull AppCompatTextView cond2Text, @NonNull AppCompatTextView cond2SubText,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.cond1Icon = cond1Icon;
    this.cond2Icon = cond2Icon;
    this.contactUsButton = contactUsButton;
    this.nextButton = nextButton;
    this.containerBgView = containerBgView;
    this.titleBar = titleBar;
    this.cond1Text = cond1Text;
    this.cond1SubText = cond1SubText;
    this.cond2Text = cond2Text;
    this.cond2SubText = cond2SubText;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLogout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLogout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params but does not receive it here.
    // addView below attaches it only if attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_account_logout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLogout2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: rtv_fal2_cond1 is checked first
      // and tv_fal2_text1 last, so with both missing the message names rtv_fal2_cond1.
      id = R.id.rtv_fal2_cond1;
      RImageView cond1Icon = ViewBindings.findChildViewById(rootView, id);
      if (cond1Icon == null) {
        break missingId;
      }

      id = R.id.rtv_fal2_cond2;
      RImageView cond2Icon = ViewBindings.findChildViewById(rootView, id);
      if (cond2Icon == null) {
        break missingId;
      }

      id = R.id.rtv_fal2_contact_us;
      RTextView contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.rtv_fal2_next;
      RTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rv_fal2_container_bg;
      // RView is the declared type, so the view found under rv_fal2_container_bg must be that
      // class or the assignment throws ClassCastException.
      RView containerBgView = ViewBindings.findChildViewById(rootView, id);
      if (containerBgView == null) {
        break missingId;
      }

      id = R.id.tbl_fal2_title;
      TopBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fal2_cond1;
      AppCompatTextView cond1Text = ViewBindings.findChildViewById(rootView, id);
      if (cond1Text == null) {
        break missingId;
      }

      id = R.id.tv_fal2_cond1_subtext;
      AppCompatTextView cond1SubText = ViewBindings.findChildViewById(rootView, id);
      if (cond1SubText == null) {
        break missingId;
      }

      id = R.id.tv_fal2_cond2;
      AppCompatTextView cond2Text = ViewBindings.findChildViewById(rootView, id);
      if (cond2Text == null) {
        break missingId;
      }

      id = R.id.tv_fal2_cond2_subtext;
      AppCompatTextView cond2SubText = ViewBindings.findChildViewById(rootView, id);
      if (cond2SubText == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven children exist under rootView.
      id = R.id.tv_fal2_text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new FragmentAccountLogout2Binding((ConstraintLayout) rootView, cond1Icon, cond2Icon,
          contactUsButton, nextButton, containerBgView, titleBar, cond1Text, cond1SubText,
          cond2Text, cond2SubText, text1);
    }
    // getResourceName gives the package:type/entry form of the failing id, which the exception
    // text carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
