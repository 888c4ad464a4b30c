/*
 * Holds typed references to the views of the include_recharge layout: the PayTypeView, the
 * RecyclerView and the pay-method text view. Both inflate methods build the tree and pass its root
 * to bind. bind looks up each child by id and either returns a filled binding or throws, naming
 * the first id it could not find.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ld.pay.widget.PayTypeView;

public final class IncludeRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PayTypeView llPayType;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvPayMethod;

  public IncludeRechargeBinding(@NonNull LinearLayout rootView, @NonNull PayTypeView llPayType,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView tvPayMethod) {
    this.rootView = rootView;
    this.llPayType = llPayType;
    this.recycleView = recycleView;
    this.tvPayMethod = tvPayMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes the inflater return the layout's own
    // root, which bind needs, rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.include_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRechargeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's id, so the exception names the
    // first absent view in the order checked.
    missingId: {
      id = R.id.ll_pay_type;
      PayTypeView llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      AppCompatTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new IncludeRechargeBinding((LinearLayout) rootView, llPayType, recycleView, tvPayMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
