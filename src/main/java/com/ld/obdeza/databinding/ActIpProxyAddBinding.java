/*
 * Binds the views of the act_ip_proxy_add layout to typed, final fields so callers can reach them
 * without repeated lookups. A binding is built either through inflate, which inflates the layout
 * and hands its root to bind, or directly through bind when the view tree already exists. bind
 * looks up each child by id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it build the binding.
 * After that the instance holds no other state, and getRoot returns the same ConstraintLayout on
 * every call.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.PrefixLabelView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so that code written against that interface can call getRoot without
 * knowing this layout. Every view reference is final, so a binding always points at the one view
 * tree it was built from and must be rebuilt for each new inflation.
 */
public final class ActIpProxyAddBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so this field and
   * getRoot both hold that same object, and every other field refers to one of its descendants.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etProxyName;

  @NonNull
  public final AppCompatEditText etServerAddress;

  @NonNull
  public final AppCompatEditText etServerPort;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RLinearLayout rllAccountCard;

  @NonNull
  public final RLinearLayout rllAccountInput;

  @NonNull
  public final RLinearLayout rllCheckProxy;

  @NonNull
  public final RLinearLayout rllPasswordInput;

  @NonNull
  public final RLinearLayout rllProxyInfoCard;

  @NonNull
  public final RLinearLayout rllProxyMethodInput;

  @NonNull
  public final RLinearLayout rllProxyNameInput;

  @NonNull
  public final RLinearLayout rllProxyProtocolInput;

  @NonNull
  public final RLinearLayout rllProxyTypeInput;

  @NonNull
  public final RLinearLayout rllServerAddressInput;

  @NonNull
  public final RLinearLayout rllServerConfigCard;

  @NonNull
  public final RLinearLayout rllServerPortInput;

  @NonNull
  public final RTextView rtvConfirmAdd;

  @NonNull
  public final PrefixLabelView tvAccountLabel;

  @NonNull
  public final PrefixLabelView tvPasswordLabel;

  @NonNull
  public final PrefixLabelView tvProxyMethodLabel;

  @NonNull
  public final AppCompatTextView tvProxyMethodValue;

  @NonNull
  public final PrefixLabelView tvProxyNameLabel;

  @NonNull
  public final PrefixLabelView tvProxyProtocolLabel;

  @NonNull
  public final AppCompatTextView tvProxyProtocolValue;

  @NonNull
  public final PrefixLabelView tvProxyTypeLabel;

  @NonNull
  public final AppCompatTextView tvProxyTypeValue;

  @NonNull
  public final PrefixLabelView tvServerAddressLabel;

  @NonNull
  public final PrefixLabelView tvServerPortLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewKeyboardPlaceholder;

  /** Lock notice shown when a brand-supplied proxy is edited. */
  @NonNull
  public final LinearLayout llLockAlert;

  /**
   * Stores each reference without checking it, because the NonNull annotations are not enforced at
   * runtime, so a caller other than bind could store a null here. bind passes its arguments by
   * position, and many neighbouring parameters share a type, twelve of them RLinearLayout.
   * Reordering parameters here without matching the call in bind still compiles but wires the
   * wrong views to the fields.
   */
  public ActIpProxyAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etProxyName, @NonNull AppCompatEditText etServerAddress,
      @NonNull AppCompatEditText etServerPort, @NonNull FrameLayout flTitleContainer,
      @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView nestedScrollview,
      @NonNull RLinearLayout rllAccountCard, @NonNull RLinearLayout rllAccountInput,
      @NonNull RLinearLayout rllCheckProxy, @NonNull RLinearLayout rllPasswordInput,
      @NonNull RLinearLayout rllProxyInfoCard, @NonNull RLinearLayout rllProxyMethodInput,
      @NonNull RLinearLayout rllProxyNameInput, @NonNull RLinearLayout rllProxyProtocolInput,
      @NonNull RLinearLayout rllProxyTypeInput, @NonNull RLinearLayout rllServerAddressInput,
      @NonNull RLinearLayout rllServerConfigCard, @NonNull RLinearLayout rllServerPortInput,
      @NonNull RTextView rtvConfirmAdd, @NonNull PrefixLabelView tvAccountLabel,
      @NonNull PrefixLabelView tvPasswordLabel, @NonNull PrefixLabelView tvProxyMethodLabel,
      @NonNull AppCompatTextView tvProxyMethodValue, @NonNull PrefixLabelView tvProxyNameLabel,
      @NonNull PrefixLabelView tvProxyProtocolLabel, @NonNull AppCompatTextView tvProxyProtocolValue,
      @NonNull PrefixLabelView tvProxyTypeLabel, @NonNull AppCompatTextView tvProxyTypeValue,
      @NonNull PrefixLabelView tvServerAddressLabel, @NonNull PrefixLabelView tvServerPortLabel,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewKeyboardPlaceholder,
      @NonNull LinearLayout llLockAlert) {
    // Each field gets exactly its like-named parameter. No view is created, looked up or validated
    // in the constructor.
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etProxyName = etProxyName;
    this.etServerAddress = etServerAddress;
    this.etServerPort = etServerPort;
    this.flTitleContainer = flTitleContainer;
    this.ivBack = ivBack;
    this.nestedScrollview = nestedScrollview;
    this.rllAccountCard = rllAccountCard;
    this.rllAccountInput = rllAccountInput;
    this.rllCheckProxy = rllCheckProxy;
    this.rllPasswordInput = rllPasswordInput;
    this.rllProxyInfoCard = rllProxyInfoCard;
    this.rllProxyMethodInput = rllProxyMethodInput;
    this.rllProxyNameInput = rllProxyNameInput;
    this.rllProxyProtocolInput = rllProxyProtocolInput;
    this.rllProxyTypeInput = rllProxyTypeInput;
    this.rllServerAddressInput = rllServerAddressInput;
    this.rllServerConfigCard = rllServerConfigCard;
    this.rllServerPortInput = rllServerPortInput;
    this.rtvConfirmAdd = rtvConfirmAdd;
    this.tvAccountLabel = tvAccountLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvProxyMethodLabel = tvProxyMethodLabel;
    this.tvProxyMethodValue = tvProxyMethodValue;
    this.tvProxyNameLabel = tvProxyNameLabel;
    this.tvProxyProtocolLabel = tvProxyProtocolLabel;
    this.tvProxyProtocolValue = tvProxyProtocolValue;
    this.tvProxyTypeLabel = tvProxyTypeLabel;
    this.tvProxyTypeValue = tvProxyTypeValue;
    this.tvServerAddressLabel = tvServerAddressLabel;
    this.tvServerPortLabel = tvServerPortLabel;
    this.tvTitle = tvTitle;
    this.viewKeyboardPlaceholder = viewKeyboardPlaceholder;
    this.llLockAlert = llLockAlert;
  }

  /**
   * Returns the stored root without further work, so repeated calls are cheap and give the
   * identical instance. It is the view to place on screen, since every other field lives inside
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build the root's layout parameters against,
   * so the XML values for them are dropped and nothing is attached. The caller must add getRoot to
   * a container itself.
   */
  @NonNull
  public static ActIpProxyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the three-argument form never touches the null
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the attach step calls parent.addView
   * directly; a null parent with true throws a NullPointerException.
   */
  @NonNull
  public static ActIpProxyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater derive layout
    // parameters from the parent's type but still return the inflated root itself. Inflating with
    // true would return parent instead, which is not this layout's root and could not be handed to
    // bind.
    View root = inflater.inflate(R.layout.act_ip_proxy_add, parent, false);
    // Attaching happens after inflation and before bind, so if bind then throws for a missing
    // view, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same id checks as a view tree supplied directly to
    // bind.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere from the same layout. It must contain every listed id, and
   * once all of them are found the root must also be a ConstraintLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static ActIpProxyAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The labeled block turns each failed lookup into a jump past the constructor call. The error
    // code after the block is reached only when some view is missing, and id then holds that
    // view's resource id; a full success returns from inside the block and never reaches it.
    missingId: {
      id = R.id.et_account;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, so an id placed on the root view would never be found here.
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first absent view, so when several are missing only the earliest in
      // this sequence is reported. For example, if both et_password and tv_title are absent, the
      // message names et_password because its lookup comes first.
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_proxy_name;
      AppCompatEditText etProxyName = ViewBindings.findChildViewById(rootView, id);
      if (etProxyName == null) {
        break missingId;
      }

      id = R.id.et_server_address;
      AppCompatEditText etServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etServerAddress == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      AppCompatEditText etServerPort = ViewBindings.findChildViewById(rootView, id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.fl_title_container;
      FrameLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.rll_account_card;
      RLinearLayout rllAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (rllAccountCard == null) {
        break missingId;
      }

      id = R.id.rll_account_input;
      RLinearLayout rllAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (rllAccountInput == null) {
        break missingId;
      }

      id = R.id.rll_check_proxy;
      RLinearLayout rllCheckProxy = ViewBindings.findChildViewById(rootView, id);
      if (rllCheckProxy == null) {
        break missingId;
      }

      id = R.id.rll_password_input;
      RLinearLayout rllPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (rllPasswordInput == null) {
        break missingId;
      }

      id = R.id.rll_proxy_info_card;
      RLinearLayout rllProxyInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (rllProxyInfoCard == null) {
        break missingId;
      }

      id = R.id.rll_proxy_method_input;
      RLinearLayout rllProxyMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (rllProxyMethodInput == null) {
        break missingId;
      }

      id = R.id.rll_proxy_name_input;
      RLinearLayout rllProxyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (rllProxyNameInput == null) {
        break missingId;
      }

      id = R.id.rll_proxy_protocol_input;
      RLinearLayout rllProxyProtocolInput = ViewBindings.findChildViewById(rootView, id);
      if (rllProxyProtocolInput == null) {
        break missingId;
      }

      id = R.id.rll_proxy_type_input;
      RLinearLayout rllProxyTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (rllProxyTypeInput == null) {
        break missingId;
      }

      id = R.id.rll_server_address_input;
      RLinearLayout rllServerAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (rllServerAddressInput == null) {
        break missingId;
      }

      id = R.id.rll_server_config_card;
      RLinearLayout rllServerConfigCard = ViewBindings.findChildViewById(rootView, id);
      if (rllServerConfigCard == null) {
        break missingId;
      }

      id = R.id.rll_server_port_input;
      RLinearLayout rllServerPortInput = ViewBindings.findChildViewById(rootView, id);
      if (rllServerPortInput == null) {
        break missingId;
      }

      id = R.id.rtv_confirm_add;
      RTextView rtvConfirmAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirmAdd == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      PrefixLabelView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      PrefixLabelView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_method_label;
      PrefixLabelView tvProxyMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyMethodLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_method_value;
      AppCompatTextView tvProxyMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyMethodValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_name_label;
      PrefixLabelView tvProxyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_protocol_label;
      PrefixLabelView tvProxyProtocolLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyProtocolLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_protocol_value;
      AppCompatTextView tvProxyProtocolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyProtocolValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_type_label;
      PrefixLabelView tvProxyTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_type_value;
      AppCompatTextView tvProxyTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_server_address_label;
      PrefixLabelView tvServerAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_server_port_label;
      PrefixLabelView tvServerPortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPortLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_keyboard_placeholder;
      View viewKeyboardPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardPlaceholder == null) {
        break missingId;
      }

      // ll_lock_alert is required like every other view, so a layout without it fails to bind even
      // on screens that never show the notice.
      id = R.id.ll_lock_alert;
      LinearLayout llLockAlert = ViewBindings.findChildViewById(rootView, id);
      if (llLockAlert == null) {
        break missingId;
      }

      // Arguments go in the constructor's positional order. The cast is the last check: it
      // succeeds only if the root view is a ConstraintLayout.
      return new ActIpProxyAddBinding((ConstraintLayout) rootView, etAccount, etPassword,
          etProxyName, etServerAddress, etServerPort, flTitleContainer, ivBack, nestedScrollview,
          rllAccountCard, rllAccountInput, rllCheckProxy, rllPasswordInput, rllProxyInfoCard,
          rllProxyMethodInput, rllProxyNameInput, rllProxyProtocolInput, rllProxyTypeInput,
          rllServerAddressInput, rllServerConfigCard, rllServerPortInput, rtvConfirmAdd,
          tvAccountLabel, tvPasswordLabel, tvProxyMethodLabel, tvProxyMethodValue, tvProxyNameLabel,
          tvProxyProtocolLabel, tvProxyProtocolValue, tvProxyTypeLabel, tvProxyTypeValue,
          tvServerAddressLabel, tvServerPortLabel, tvTitle, viewKeyboardPlaceholder, llLockAlert);
    }
    // Reached only through a break, so id is the first missing view's id.
    // getResources().getResourceName turns that id into a readable package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance. inflate
    // does not catch it and passes it to its own caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
