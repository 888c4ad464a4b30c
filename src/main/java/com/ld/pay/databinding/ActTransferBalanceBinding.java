package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of the act_transfer_balance layout, looked up once by id so callers read fields
 * instead of repeating lookups. All fields are non-null once construction succeeds.
 */
public final class ActTransferBalanceBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText payeeIdInput;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView payeeIdCloseIcon;

  @NonNull
  public final AppCompatImageView recordIcon;

  @NonNull
  public final RConstraintLayout payeeIdContainer;

  @NonNull
  public final RConstraintLayout amountContainer;

  @NonNull
  public final RConstraintLayout markContainer;

  @NonNull
  public final RTextView nextButton;

  @NonNull
  public final AppCompatTextView accountTipsText;

  @NonNull
  public final AppCompatTextView amountTipsText;

  @NonNull
  public final AppCompatTextView amountTitleText;

  @NonNull
  public final AppCompatTextView amountUnitText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView payeeTitleText;

  @NonNull
  public final AppCompatTextView sp1Text;

  @NonNull
  public final AppCompatTextView sp2Text;

  @NonNull
  public final AppCompatTextView sp3Text;

  @NonNull
  public final AppCompatTextView sp4Text;

  @NonNull
  public final AppCompatTextView walletAmountText;

  @NonNull
  public final View amountLine;

  /**
   * Stores the given views as they are, with no checks; bind is the path that verifies each one
   * exists.
   */
  public ActTransferBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout titleContainer, @NonNull EditText amountInput,
      @NonNull EditText payeeIdInput, @NonNull EditText remarkInput,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView payeeIdCloseIcon,
      @NonNull AppCompatImageView recordIcon, @NonNull RConstraintLayout payeeIdContainer,
      @NonNull RConstraintLayout amountContainer, @NonNull RConstraintLayout markContainer,
      @NonNull RTextView nextButton, @NonNull AppCompatTextView accountTipsText,
      @NonNull AppCompatTextView amountTipsText, @NonNull AppCompatTextView amountTitleText,
      @NonNull AppCompatTextView amountUnitText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView payeeTitleText, @NonNull AppCompatTextView sp1Text,
      @NonNull AppCompatTextView sp2Text, @NonNull AppCompatTextView sp3Text,
      @NonNull AppCompatTextView sp4Text, @NonNull AppCompatTextView walletAmountText,
      @NonNull View amountLine) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.amountInput = amountInput;
    this.payeeIdInput = payeeIdInput;
    this.remarkInput = remarkInput;
    this.backIcon = backIcon;
    this.payeeIdCloseIcon = payeeIdCloseIcon;
    this.recordIcon = recordIcon;
    this.payeeIdContainer = payeeIdContainer;
    this.amountContainer = amountContainer;
    this.markContainer = markContainer;
    this.nextButton = nextButton;
    this.accountTipsText = accountTipsText;
    this.amountTipsText = amountTipsText;
    this.amountTitleText = amountTitleText;
    this.amountUnitText = amountUnitText;
    this.descriptionText = descriptionText;
    this.payeeTitleText = payeeTitleText;
    this.sp1Text = sp1Text;
    this.sp2Text = sp2Text;
    this.sp3Text = sp3Text;
    this.sp4Text = sp4Text;
    this.walletAmountText = walletAmountText;
    this.amountLine = amountLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActTransferBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent true must also pass a non-null parent.
   */
  @NonNull
  public static ActTransferBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root; the root is then added by hand only when asked. With attachToParent true and a
    // null parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.act_transfer_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView for each id; any absent view makes this throw rather than
   * return a partial binding.
   */
  @NonNull
  public static ActTransferBalanceBinding bind(@NonNull View rootView) {
    int id;
    // Every view here is required: the first null lookup leaves this block and ends in the
    // exception below, so a binding is never built with a null field.
    missingId: {
      id = R.id.cl_transfer_title;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.et_transfer_amount;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.et_transfer_payee_id;
      EditText payeeIdInput = ViewBindings.findChildViewById(rootView, id);
      if (payeeIdInput == null) {
        break missingId;
      }

      id = R.id.et_transfer_remark;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.iv_transfer_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_transfer_payee_id_close;
      AppCompatImageView payeeIdCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (payeeIdCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_transfer_record;
      AppCompatImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.rcl_payee_id_container;
      RConstraintLayout payeeIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (payeeIdContainer == null) {
        break missingId;
      }

      id = R.id.rcl_transfer_amount_container;
      RConstraintLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.rcl_transfer_mark_container;
      RConstraintLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.rtv_transfer_next;
      RTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_transfer_account_tips;
      AppCompatTextView accountTipsText = ViewBindings.findChildViewById(rootView, id);
      if (accountTipsText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_tips;
      AppCompatTextView amountTipsText = ViewBindings.findChildViewById(rootView, id);
      if (amountTipsText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_title;
      AppCompatTextView amountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount_unit;
      AppCompatTextView amountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (amountUnitText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_payee_title;
      AppCompatTextView payeeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payeeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp1;
      AppCompatTextView sp1Text = ViewBindings.findChildViewById(rootView, id);
      if (sp1Text == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp2;
      AppCompatTextView sp2Text = ViewBindings.findChildViewById(rootView, id);
      if (sp2Text == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp3;
      AppCompatTextView sp3Text = ViewBindings.findChildViewById(rootView, id);
      if (sp3Text == null) {
        break missingId;
      }

      id = R.id.tv_transfer_sp4;
      AppCompatTextView sp4Text = ViewBindings.findChildViewById(rootView, id);
      if (sp4Text == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      AppCompatTextView walletAmountText = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountText == null) {
        break missingId;
      }

      id = R.id.view_transfer_amount_line;
      View amountLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; binding a view of any other type
      // throws ClassCastException here instead of the missing-id error.
      return new ActTransferBalanceBinding((NestedScrollView) rootView, titleContainer,
          amountInput, payeeIdInput, remarkInput, backIcon, payeeIdCloseIcon, recordIcon,
          payeeIdContainer, amountContainer, markContainer, nextButton, accountTipsText,
          amountTipsText, amountTitleText, amountUnitText, descriptionText, payeeTitleText,
          sp1Text, sp2Text, sp3Text, sp4Text, walletAmountText, amountLine);
    }
    // Reached only when a labeled block breaks out, so id still holds the first required view that
    // was not found. Lookups run in field order, so the name reported is the earliest missing one,
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
