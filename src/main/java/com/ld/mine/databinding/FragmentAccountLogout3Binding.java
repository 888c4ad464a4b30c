/*
 * Gives typed access to the five required child views of the fragment_account_logout_3 layout,
 * whose root is a ConstraintLayout. Either inflate overload builds the tree and passes its root to
 * bind. bind fetches every child by id before calling the constructor, so a returned binding never
 * holds a null field. If a child is missing, bind throws at once and nothing is returned.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class FragmentAccountLogout3Binding implements ViewBinding {
  /**
   * Same object as getRoot returns; bind casts the inflated root to ConstraintLayout, so it must
   * be the layout's top-level type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView contactUsText;

  @NonNull
  public final RTextView nextText;

  @NonNull
  public final RView containerBg;

  @NonNull
  public final TopBarLayout titleBar;

  @NonNull
  public final AppCompatTextView contentText;

  public FragmentAccountLogout3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView contactUsText, @NonNull RTextView nextText, @NonNull RView containerBg,
      @NonNull TopBarLayout titleBar, @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.contactUsText = contactUsText;
    this.nextText = nextText;
    this.containerBg = containerBg;
    this.titleBar = titleBar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLogout3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params cannot be resolved against one, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLogout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself, so the same bind path runs whether or not
    // the caller wants it added to parent.
    View root = inflater.inflate(R.layout.fragment_account_logout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLogout3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with rtv_fal3_contact_us present and rtv_fal3_next
      // absent, the break leaves id at rtv_fal3_next and the remaining three ids are not checked.
      id = R.id.rtv_fal3_contact_us;
      RTextView contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.rtv_fal3_next;
      RTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.rv_fal3_container_bg;
      RView containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.tbl_fal3_title;
      TopBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fal3_text1;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null.
      return new FragmentAccountLogout3Binding((ConstraintLayout) rootView, contactUsText, nextText,
          containerBg, titleBar, contentText);
    }
    // The exception carries the resource name of whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
