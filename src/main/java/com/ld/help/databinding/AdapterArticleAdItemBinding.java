/*
 * Wraps the adapter_article_ad_item layout, whose root is itself a CardView, and exposes that card
 * through two fields. inflate delegates to bind, which needs no child lookups because the only
 * named view is the root.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ld.help.R;

public final class AdapterArticleAdItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardContent;

  public AdapterArticleAdItemBinding(@NonNull CardView rootView, @NonNull CardView cardContent) {
    this.rootView = rootView;
    this.cardContent = cardContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterArticleAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterArticleAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_article_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterArticleAdItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard; a null root throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardContent is the root view itself, not a child, so both fields refer to the same CardView
    // object and a non-CardView root throws ClassCastException.
    CardView cardContent = (CardView) rootView;

    return new AdapterArticleAdItemBinding((CardView) rootView, cardContent);
  }
}
