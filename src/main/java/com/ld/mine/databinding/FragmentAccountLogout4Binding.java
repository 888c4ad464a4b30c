/*
 * Gives typed access to the six required child views of the fragment_account_logout_4 layout,
 * whose root is a ConstraintLayout. The inflate overloads create the view tree and delegate to
 * bind. bind resolves the children in a fixed order and builds the binding only when every lookup
 * succeeds. A missing view ends the process with an exception naming that view's id, so callers
 * never receive a partly filled binding.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentAccountLogout4Binding implements ViewBinding {
  /**
   * Root of the tree that every other field was found under; returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flagIcon;

  @NonNull
  public final RTextView facebookText;

  @NonNull
  public final TopBarLayout titleBar;

  @NonNull
  public final RTextView okText;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView resultSubtext;

  public FragmentAccountLogout4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flagIcon, @NonNull RTextView facebookText,
      @NonNull TopBarLayout titleBar, @NonNull RTextView okText,
      @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView resultSubtext) {
    this.rootView = rootView;
    this.flagIcon = flagIcon;
    this.facebookText = facebookText;
    this.titleBar = titleBar;
    this.okText = okText;
    this.resultText = resultText;
    this.resultSubtext = resultSubtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLogout4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a free-standing view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLogout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_logout_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLogout4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so when the search fails, id already holds the id to
      // report. For example, if iv_fal4_flag and rtv_fal4_facebook resolve but tbl_fal4_title does
      // not, the message names tbl_fal4_title.
      id = R.id.iv_fal4_flag;
      AppCompatImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.rtv_fal4_facebook;
      RTextView facebookText = ViewBindings.findChildViewById(rootView, id);
      if (facebookText == null) {
        break missingId;
      }

      id = R.id.tbl_fal4_title;
      TopBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fal4_ok;
      RTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_fal4_result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_fal5_result_subtext;
      AppCompatTextView resultSubtext = ViewBindings.findChildViewById(rootView, id);
      if (resultSubtext == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentAccountLogout4Binding((ConstraintLayout) rootView, flagIcon, facebookText,
          titleBar, okText, resultText, resultSubtext);
    }
    // Only reachable through a break, so id is always one of the six ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
