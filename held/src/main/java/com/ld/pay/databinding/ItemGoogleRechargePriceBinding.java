/*
 * Binds the item_google_recharge_price layout, whose RConstraintLayout root holds one price text
 * view. inflate creates the tree, and bind resolves the tv_price child, throwing with its resource
 * name when it is absent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemGoogleRechargePriceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView price;

  public ItemGoogleRechargePriceBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.price = price;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoogleRechargePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoogleRechargePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_google_recharge_price, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoogleRechargePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named price but is read from the tv_price id.
      id = R.id.tv_price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemGoogleRechargePriceBinding((RConstraintLayout) rootView, price);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
