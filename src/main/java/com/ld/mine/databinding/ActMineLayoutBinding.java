/*
 * Binds the mine screen's layout, a LinearLayout holding a top bar, an icon, several text views
 * and a token copy container, to typed final fields. inflate inflates the layout without attaching
 * it, optionally adds it to the given parent, and hands it to bind. bind resolves the nine
 * required children one by one and returns only when all of them are present; otherwise it throws
 * a NullPointerException naming the first missing id. The constructor assigns each field once, and
 * the fields are final.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

public final class ActMineLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView companyInfoTv;

  @NonNull
  public final AppCompatImageView ivLdIcon;

  @NonNull
  public final LinearLayoutCompat llTokenCopyContainer;

  @NonNull
  public final AppCompatTextView privacyTv;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvTokenContainer;

  @NonNull
  public final AppCompatTextView tvTokenCopy;

  @NonNull
  public final AppCompatTextView userTv;

  @NonNull
  public final AppCompatTextView versionTv;

  /**
   * Takes the root plus the nine children in the same order bind finds them; a caller using it
   * directly must pass non-null views, as nothing here checks them.
   */
  public ActMineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView companyInfoTv, @NonNull AppCompatImageView ivLdIcon,
      @NonNull LinearLayoutCompat llTokenCopyContainer, @NonNull AppCompatTextView privacyTv,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvTokenContainer,
      @NonNull AppCompatTextView tvTokenCopy, @NonNull AppCompatTextView userTv,
      @NonNull AppCompatTextView versionTv) {
    this.rootView = rootView;
    this.companyInfoTv = companyInfoTv;
    this.ivLdIcon = ivLdIcon;
    this.llTokenCopyContainer = llTokenCopyContainer;
    this.privacyTv = privacyTv;
    this.topBar = topBar;
    this.tvTokenContainer = tvTokenContainer;
    this.tvTokenCopy = tvTokenCopy;
    this.userTv = userTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: the parent only lends layout params, and
    // the explicit addView attaches, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.act_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Lookups run in the order written, so if both privacy_tv and version_tv are missing, the
    // message names privacy_tv; a break leaves id holding the failed lookup's value for the lines
    // after the block.
    missingId: {
      id = R.id.company_info_tv;
      AppCompatTextView companyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoTv == null) {
        break missingId;
      }

      id = R.id.iv_ld_icon;
      AppCompatImageView ivLdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLdIcon == null) {
        break missingId;
      }

      id = R.id.ll_token_copy_container;
      LinearLayoutCompat llTokenCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTokenCopyContainer == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      AppCompatTextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_token_container;
      AppCompatTextView tvTokenContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenContainer == null) {
        break missingId;
      }

      id = R.id.tv_token_copy;
      AppCompatTextView tvTokenCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenCopy == null) {
        break missingId;
      }

      id = R.id.user_tv;
      AppCompatTextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      AppCompatTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ActMineLayoutBinding((LinearLayout) rootView, companyInfoTv, ivLdIcon,
          llTokenCopyContainer, privacyTv, topBar, tvTokenContainer, tvTokenCopy, userTv,
          versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
