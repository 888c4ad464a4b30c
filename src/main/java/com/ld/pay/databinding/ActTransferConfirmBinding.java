/*
 * Gives typed access to eleven child views of the act_transfer_confirm layout, whose root is a
 * ConstraintLayout: a TopBarLayout, a card container, a button, an icon, a divider and text views
 * named for amount, payee id, remarks and three subtitles. Either inflate overload builds the tree
 * and passes its root to bind, which finds each view by id in a fixed order and then calls the
 * constructor. A missing id stops binding with an exception naming that id, so any instance that
 * exists has all eleven references set.
 */
package com.ld.pay.databinding;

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

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ActTransferConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView confirmIcon;

  @NonNull
  public final RConstraintLayout cardContainer;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TopBarLayout titleBar;

  @NonNull
  public final AppCompatTextView subtitle1Text;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView payeeIdText;

  @NonNull
  public final AppCompatTextView remarksText;

  @NonNull
  public final AppCompatTextView subtitle2Text;

  @NonNull
  public final AppCompatTextView subtitle3Text;

  @NonNull
  public final View confirmLine;

  /**
   * Stores the references without checking them; bind only calls it once every lookup has
   * succeeded.
   */
  public ActTransferConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView confirmIcon, @NonNull RConstraintLayout cardContainer,
      @NonNull RTextView confirmButton, @NonNull TopBarLayout titleBar,
      @NonNull AppCompatTextView subtitle1Text, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView payeeIdText, @NonNull AppCompatTextView remarksText,
      @NonNull AppCompatTextView subtitle2Text, @NonNull AppCompatTextView subtitle3Text,
      @NonNull View confirmLine) {
    this.rootView = rootView;
    this.confirmIcon = confirmIcon;
    this.cardContainer = cardContainer;
    this.confirmButton = confirmButton;
    this.titleBar = titleBar;
    this.subtitle1Text = subtitle1Text;
    this.amountText = amountText;
    this.payeeIdText = payeeIdText;
    this.remarksText = remarksText;
    this.subtitle2Text = subtitle2Text;
    this.subtitle3Text = subtitle3Text;
    this.confirmLine = confirmLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransferConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately so that the layout
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.act_transfer_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast before construction. Field names do not
   * follow the ids, for example titleBar comes from tbl_transfer_confirm_title, so the pairing
   * rests on position in this method.
   */
  @NonNull
  public static ActTransferConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on break it holds the first id in this order that was
    // not found.
    missingId: {
      id = R.id.iv_transfer_confirm_icon;
      AppCompatImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.rcl_transfer_card_container;
      RConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.rtv_transfer_confirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tbl_transfer_confirm_title;
      TopBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This id is spelled tv_transf_confirm_subtitle1, unlike its tv_transfer_confirm_ siblings,
      // and any rename must match the layout as written.
      id = R.id.tv_transf_confirm_subtitle1;
      AppCompatTextView subtitle1Text = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1Text == null) {
        break missingId;
      }

      id = R.id.tv_transfer_confirm_amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_confirm_payee_id;
      AppCompatTextView payeeIdText = ViewBindings.findChildViewById(rootView, id);
      if (payeeIdText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_confirm_remarks;
      AppCompatTextView remarksText = ViewBindings.findChildViewById(rootView, id);
      if (remarksText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_confirm_subtitle2;
      AppCompatTextView subtitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2Text == null) {
        break missingId;
      }

      id = R.id.tv_transfer_confirm_subtitle3;
      AppCompatTextView subtitle3Text = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3Text == null) {
        break missingId;
      }

      id = R.id.view_transfer_confirm_line;
      View confirmLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several are AppCompatTextView, so
      // swapping two of them would still compile.
      return new ActTransferConfirmBinding((ConstraintLayout) rootView, confirmIcon,
          cardContainer, confirmButton, titleBar, subtitle1Text, amountText, payeeIdText,
          remarksText, subtitle2Text, subtitle3Text, confirmLine);
    }
    // Reached only after a break; the numeric id is turned into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
