/*
 * Binds the item_buy_prices_subs layout, which has the same shape as the new-user item: the
 * RLinearLayout root, which doubles as rlContent, a RecyclerView and a tips text. bind resolves
 * the two children by id after inflate creates the tree. A missing child ends bind with a
 * NullPointerException that names its id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemBuyPricesSubsBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout rlContent;

  @NonNull
  public final RecyclerView rvSubsList;

  @NonNull
  public final AppCompatTextView tvSubsTips;

  public ItemBuyPricesSubsBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout rlContent, @NonNull RecyclerView rvSubsList,
      @NonNull AppCompatTextView tvSubsTips) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rvSubsList = rvSubsList;
    this.tvSubsTips = tvSubsTips;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPricesSubsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPricesSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root itself, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.item_buy_prices_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPricesSubsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // either child is searched for.
      RLinearLayout rlContent = (RLinearLayout) rootView;

      id = R.id.rv_subs_list;
      RecyclerView rvSubsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubsList == null) {
        break missingId;
      }

      id = R.id.tv_subs_tips;
      AppCompatTextView tvSubsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsTips == null) {
        break missingId;
      }

      // rootView and rlContent receive the same object, so changing either field's view changes
      // the other.
      return new ItemBuyPricesSubsBinding((RLinearLayout) rootView, rlContent, rvSubsList,
          tvSubsTips);
    }
    // The resource name comes from the last id assigned. If tv_subs_tips is absent, the message
    // names tv_subs_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
