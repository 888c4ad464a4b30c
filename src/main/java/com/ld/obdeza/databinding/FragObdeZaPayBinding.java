/*
 * Binds the FrameLayout-rooted tree of R.layout.frag_yun_phone_pay to typed fields: an
 * RFrameLayout animation container, a LottieAnimationView and a RecyclerView price list. inflate
 * builds the tree and hands it to bind. bind resolves the three children in a fixed order and
 * either returns a binding holding all of them or throws for the first one absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

public final class FragObdeZaPayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RFrameLayout fragYunAnimContainer;

  @NonNull
  public final LottieAnimationView fragYunPayLottie;

  @NonNull
  public final RecyclerView fragYunPriceList;

  public FragObdeZaPayBinding(@NonNull FrameLayout rootView,
      @NonNull RFrameLayout fragYunAnimContainer, @NonNull LottieAnimationView fragYunPayLottie,
      @NonNull RecyclerView fragYunPriceList) {
    this.rootView = rootView;
    this.fragYunAnimContainer = fragYunAnimContainer;
    this.fragYunPayLottie = fragYunPayLottie;
    this.fragYunPriceList = fragYunPriceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragObdeZaPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragObdeZaPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating with false, so the tree is fully inflated
    // before any addView. bind then searches it the same way whether or not it was attached.
    View root = inflater.inflate(R.layout.frag_yun_phone_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragObdeZaPayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way out on a missing view: each failed lookup breaks to the
    // throw below. id keeps the last id tried, so the message names exactly that view.
    missingId: {
      id = R.id.frag_yun_anim_container;
      RFrameLayout fragYunAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragYunAnimContainer == null) {
        break missingId;
      }

      id = R.id.frag_yun_pay_lottie;
      LottieAnimationView fragYunPayLottie = ViewBindings.findChildViewById(rootView, id);
      if (fragYunPayLottie == null) {
        break missingId;
      }

      id = R.id.frag_yun_price_list;
      RecyclerView fragYunPriceList = ViewBindings.findChildViewById(rootView, id);
      if (fragYunPriceList == null) {
        break missingId;
      }

      return new FragObdeZaPayBinding((FrameLayout) rootView, fragYunAnimContainer,
          fragYunPayLottie, fragYunPriceList);
    }
    // Example: if the container and the Lottie view exist but frag_yun_price_list does not, id
    // still holds R.id.frag_yun_price_list. The message then ends with the resource name whose
    // entry part is frag_yun_price_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
