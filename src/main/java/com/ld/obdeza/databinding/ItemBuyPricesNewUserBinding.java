/*
 * Binds the item_buy_prices_new_user layout: an RLinearLayout root that also serves as rlContent,
 * plus a RecyclerView and a tips text found by id. inflate builds the tree and hands it to bind,
 * which throws NullPointerException naming the first child it cannot find.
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

public final class ItemBuyPricesNewUserBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout rlContent;

  @NonNull
  public final RecyclerView rvSubsList;

  @NonNull
  public final AppCompatTextView tvSubsTips;

  public ItemBuyPricesNewUserBinding(@NonNull RLinearLayout rootView,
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
  public static ItemBuyPricesNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPricesNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching it. The root is added to the parent only when
    // attachToParent is set, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_buy_prices_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPricesNewUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The cast runs before id is ever assigned. If it fails, ClassCastException propagates and
      // the id-based error path below is not reached.
      RLinearLayout rlContent = (RLinearLayout) rootView;

      // Only two lookups follow, so the reported id can only be rv_subs_list or tv_subs_tips, with
      // rv_subs_list reported first if both are absent.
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

      return new ItemBuyPricesNewUserBinding((RLinearLayout) rootView, rlContent, rvSubsList,
          tvSubsTips);
    }
    // Reached only through a break, so id is definitely assigned here even though it has no
    // initializer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
