/*
 * Binds the views of the act_article_container layout to typed fields, so callers skip manual
 * findViewById calls. inflate builds the view tree from the layout, and bind looks up each
 * required child by id and passes them all to the constructor. getRoot exposes the
 * ConstraintLayout root, and the other fields expose the back image, banner card, title bar,
 * container, ViewPager2 and MagicIndicator. All six children are required, so a layout lacking any
 * of those ids makes bind throw instead of returning a partial binding.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.help.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActArticleContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivArticleBack;

  @NonNull
  public final CardView artBannerContainer;

  @NonNull
  public final ConstraintLayout clArticleTitle;

  @NonNull
  public final LinearLayoutCompat llcArticleContainer;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final MagicIndicator yunUploadTab;

  public ActArticleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivArticleBack, @NonNull CardView artBannerContainer,
      @NonNull ConstraintLayout clArticleTitle, @NonNull LinearLayoutCompat llcArticleContainer,
      @NonNull ViewPager2 viewpager, @NonNull MagicIndicator yunUploadTab) {
    this.rootView = rootView;
    this.aivArticleBack = aivArticleBack;
    this.artBannerContainer = artBannerContainer;
    this.clArticleTitle = clArticleTitle;
    this.llcArticleContainer = llcArticleContainer;
    this.viewpager = viewpager;
    this.yunUploadTab = yunUploadTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActArticleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActArticleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // false stops the inflater from attaching, because attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_article_container, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActArticleContainerBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block; if cl_article_title and
    // viewpager were both absent, the error would name cl_article_title, because the lookups stop
    // there.
    missingId: {
      id = R.id.aiv_article_back;
      AppCompatImageView aivArticleBack = ViewBindings.findChildViewById(rootView, id);
      if (aivArticleBack == null) {
        break missingId;
      }

      id = R.id.art_banner_container;
      CardView artBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (artBannerContainer == null) {
        break missingId;
      }

      id = R.id.cl_article_title;
      ConstraintLayout clArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (clArticleTitle == null) {
        break missingId;
      }

      id = R.id.llc_article_container;
      LinearLayoutCompat llcArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llcArticleContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.yun_upload_tab;
      MagicIndicator yunUploadTab = ViewBindings.findChildViewById(rootView, id);
      if (yunUploadTab == null) {
        break missingId;
      }

      // Reached only after all six children were found; the cast requires the layout's root to be
      // a ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActArticleContainerBinding((ConstraintLayout) rootView, aivArticleBack,
          artBannerContainer, clArticleTitle, llcArticleContainer, viewpager, yunUploadTab);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
