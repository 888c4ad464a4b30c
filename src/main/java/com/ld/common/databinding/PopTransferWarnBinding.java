/*
 * Binds the pop_transfer_warn layout, which has an icon, a title, a tip, a receiving account and a
 * transfer number. It also has a divider and a bottom row holding left and right buttons, all
 * under an RLinearLayout root. An inflate method creates the tree and calls bind. bind resolves
 * nine children in a fixed order and passes them, with the cast root, to the constructor. If any
 * lookup fails, it throws instead, naming the first missing id.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopTransferWarnBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout root;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as plain View, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView receiveAccount;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView transferNumber;

  /**
   * Takes the root plus nine children. The argument order must match the field assignments,
   * because several of the parameters share the AppCompatTextView type and a swap would still
   * compile.
   */
  public PopTransferWarnBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull AppCompatImageView ivIcon, @NonNull View line,
      @NonNull AppCompatTextView tvReceiveAccount, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTransferNumber) {
    this.root = rootView;
    this.bottom = bottom;
    this.leftButton = btnLeft;
    this.rightButton = btnRight;
    this.icon = ivIcon;
    this.divider = line;
    this.receiveAccount = tvReceiveAccount;
    this.tip = tvTip;
    this.title = tvTitle;
    this.transferNumber = tvTransferNumber;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopTransferWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTransferWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's LayoutParams. Passing false keeps the inflater
    // from attaching, and the following step does it by hand. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.pop_transfer_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTransferWarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run bottom, btn_left, btn_right, iv_icon, line, tv_receive_account, tv_tip,
      // tv_title, tv_transfer_number. For example, if both btn_right and tv_tip are absent, the
      // block is left at btn_right. The first two views have been found by then, and only
      // btn_right is named in the exception.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_receive_account;
      AppCompatTextView tvReceiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAccount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_number;
      AppCompatTextView tvTransferNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferNumber == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root must be an RLinearLayout, or the
      // cast throws ClassCastException.
      return new PopTransferWarnBinding((RLinearLayout) rootView, bottom, btnLeft, btnRight, ivIcon,
          line, tvReceiveAccount, tvTip, tvTitle, tvTransferNumber);
    }
    // getResourceName turns the stored id into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
