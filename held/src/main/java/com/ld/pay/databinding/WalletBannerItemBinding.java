/*
 * Binds the wallet banner item layout to typed fields: inflate builds the view tree and hands it
 * to bind, which finds the one image view by id and wraps it together with the root. If that image
 * view is absent, bind throws a NullPointerException naming its resource id rather than returning
 * a binding with a null field.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class WalletBannerItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView engineCommBannerImg;

  public WalletBannerItemBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView engineCommBannerImg) {
    this.rootView = rootView;
    this.engineCommBannerImg = engineCommBannerImg;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated view itself rather than the parent,
    // while a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.wallet_banner_item, parent, false);
    // Passing true requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.engine_comm_banner_img;
      AppCompatImageView engineCommBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (engineCommBannerImg == null) {
        break missingId;
      }

      // The cast needs the layout root to be an RConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new WalletBannerItemBinding((RConstraintLayout) rootView, engineCommBannerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
