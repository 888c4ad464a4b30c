/*
 * Binds the article list fragment layout, whose root is itself the pull-to-refresh container, to
 * typed references for its loading animation and list. The inflate overloads produce the tree and
 * hand it to bind. bind casts the root, then checks two required children before building the
 * holder.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.help.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragArticleFragmentBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RecyclerView articleList;

  public FragArticleFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LottieAnimationView loadingAnimation,
      @NonNull RecyclerView articleList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loadingAnimation = loadingAnimation;
    this.articleList = articleList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragArticleFragmentBinding bind(@NonNull View rootView) {
    // Stays unset until the first lookup; the root cast does not use it, because the root is never
    // looked up by id.
    int id;
    missingId: {
      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast above runs before any lookup, so a root of another type throws
      // ClassCastException rather than the missing-id exception.
      id = R.id.disc_loading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      // rootView and refreshLayout are filled from the same root, so both fields refer to one
      // object.
      return new FragArticleFragmentBinding((SmartRefreshLayout) rootView, refreshLayout,
          loadingAnimation, articleList);
    }
    // Example: with rv_article absent but disc_loading present, id holds R.id.rv_article and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
