/*
 * Binds the list_item_wel_vip_reward_info layout, whose root must be a LinearLayout, to an object
 * exposing that root and a single AppCompatTextView. Both inflate overloads end in bind, so a row
 * made from the layout and a view inflated elsewhere are checked the same way.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;

public final class ListItemWelVipRewardInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemListContentText;

  public ListItemWelVipRewardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemListContentText) {
    this.rootView = rootView;
    this.itemListContentText = itemListContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWelVipRewardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWelVipRewardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_wel_vip_reward_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWelVipRewardInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.item_list_content_text;
      AppCompatTextView itemListContentText = ViewBindings.findChildViewById(rootView, id);
      if (itemListContentText == null) {
        break missingId;
      }

      return new ListItemWelVipRewardInfoBinding((LinearLayout) rootView, itemListContentText);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // id/item_list_content_text rather than showing a raw number. This relies on the id existing
    // in the app's resources, which holds because it comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
