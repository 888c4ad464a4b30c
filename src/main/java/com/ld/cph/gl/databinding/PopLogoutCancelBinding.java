/*
 * Binds the pop_logout_cancel layout: a root ConstraintLayout plus two RTextViews, one plain View
 * and one text view. inflate creates the layout and hands its root to bind. bind finds each child
 * by id, returning a complete instance or throwing if any is missing.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RTextView;

/**
 * Root view is : {@link ConstraintLayout}.
 */
public final class PopLogoutCancelBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView cancelAnother;

  @NonNull
  public final RTextView cancelGiveUp;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View cancelShadow;

  @NonNull
  public final AppCompatTextView cancelContent;

  public PopLogoutCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView cancelAnother, @NonNull RTextView cancelGiveUp,
      @NonNull View cancelShadow, @NonNull AppCompatTextView cancelContent) {
    this.rootView = rootView;
    this.cancelAnother = cancelAnother;
    this.cancelGiveUp = cancelGiveUp;
    this.cancelShadow = cancelShadow;
    this.cancelContent = cancelContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLogoutCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is inflated without a parent and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLogoutCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.pop_logout_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLogoutCancelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the block can name it.
    int id;
    // The four ids are checked in order; a missing one breaks out at once, leaving the remaining
    // ids unchecked.
    missingId: {
      id = R.id.pop_logout_cancel_another;
      RTextView cancelAnother = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnother == null) {
        break missingId;
      }

      id = R.id.pop_logout_cancel_give_up;
      RTextView cancelGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (cancelGiveUp == null) {
        break missingId;
      }

      id = R.id.pop_logout_cancel_shadow;
      View cancelShadow = ViewBindings.findChildViewById(rootView, id);
      if (cancelShadow == null) {
        break missingId;
      }

      id = R.id.tv_pop_logout_cancel_content;
      AppCompatTextView cancelContent = ViewBindings.findChildViewById(rootView, id);
      if (cancelContent == null) {
        break missingId;
      }

      // All four views exist by this point; the cast assumes the root is a ConstraintLayout.
      return new PopLogoutCancelBinding((ConstraintLayout) rootView, cancelAnother, cancelGiveUp,
          cancelShadow, cancelContent);
    }
    // getResourceName yields the full name, for example package:id/pop_logout_cancel_another when
    // the first view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
