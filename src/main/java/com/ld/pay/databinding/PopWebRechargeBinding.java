/*
 * Binds the pop_web_recharge layout to typed fields. These are close, logo and status icons, an
 * inner RConstraintLayout container, a button, details, product name, status and title texts, and
 * a divider. inflate creates the tree and passes its root to bind. bind looks up ten children in a
 * fixed order and builds the binding only when every one is present. The root and container share
 * a type, but container is a separate child found by the id rcl_webp_container.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopWebRechargeBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final RTextView facebookButton;

  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final AppCompatTextView productNameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View line;

  public PopWebRechargeBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView logoIcon,
      @NonNull AppCompatImageView statusIcon, @NonNull RConstraintLayout container,
      @NonNull RTextView facebookButton, @NonNull AppCompatTextView detailsText,
      @NonNull AppCompatTextView productNameText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView titleText, @NonNull View line) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.logoIcon = logoIcon;
    this.statusIcon = statusIcon;
    this.container = container;
    this.facebookButton = facebookButton;
    this.detailsText = detailsText;
    this.productNameText = productNameText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.line = line;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWebRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWebRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Attaching is done by addView, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_web_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWebRechargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // id is overwritten before each of the ten lookups, so a break reports exactly the view that
    // was absent. For example, a layout missing only view_line runs all nine earlier lookups
    // before breaking, and the message names view_line.
    missingId: {
      id = R.id.iv_webp_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_webp_logo;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.iv_webp_status;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.rcl_webp_container;
      // The lookup result is cast on assignment, so a view of another type under
      // rcl_webp_container throws ClassCastException instead of breaking out with its id.
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rtv_webp_facebook;
      RTextView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.tv_webp_details;
      AppCompatTextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_webp_product_name;
      AppCompatTextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.tv_webp_status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_webp_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all ten children exist. The root must itself be an RConstraintLayout, or
      // the cast throws ClassCastException.
      return new PopWebRechargeBinding((RConstraintLayout) rootView, closeIcon, logoIcon,
          statusIcon, container, facebookButton, detailsText, productNameText, statusText,
          titleText, line);
    }
    // Converts the id left by the break into its package:type/entry name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
