/*
 * Gives typed access to the four children of the logout-cancel popup layout. inflate creates the
 * views from R.layout.pop_logout_cancel and passes the root to bind, which looks up each child by
 * id. It either returns a binding around the ConstraintLayout root or throws, naming the first
 * missing id.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

public final class PopLogoutCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnCancelAnother;

  @NonNull
  public final RTextView btnCancelGiveUp;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View cancelShadow;

  @NonNull
  public final TextView tvCancelContent;

  /**
   * No validation here; callers should go through bind, which supplies only views it has already
   * found.
   */
  public PopLogoutCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnCancelAnother, @NonNull RTextView btnCancelGiveUp,
      @NonNull View cancelShadow, @NonNull TextView tvCancelContent) {
    this.rootView = rootView;
    this.btnCancelAnother = btnCancelAnother;
    this.btnCancelGiveUp = btnCancelGiveUp;
    this.cancelShadow = cancelShadow;
    this.tvCancelContent = tvCancelContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLogoutCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLogoutCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the popup root is what gets bound; attachToParent set to true needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.pop_logout_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLogoutCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The layout ids carry pop_logout prefixes that differ from the field names, so renaming a
    // field does not change which view bind looks up.
    missingId: {
      id = R.id.pop_logout_cancel_another;
      RTextView btnCancelAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAnother == null) {
        break missingId;
      }

      id = R.id.pop_logout_cancel_give_up;
      RTextView btnCancelGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelGiveUp == null) {
        break missingId;
      }

      id = R.id.pop_logout_cancel_shadow;
      View cancelShadow = ViewBindings.findChildViewById(rootView, id);
      if (cancelShadow == null) {
        break missingId;
      }

      id = R.id.tv_pop_logout_cancel_content;
      TextView tvCancelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelContent == null) {
        break missingId;
      }

      // All four views were found; the cast fails if the layout root is not a ConstraintLayout.
      return new PopLogoutCancelBinding((ConstraintLayout) rootView, btnCancelAnother,
          btnCancelGiveUp, cancelShadow, tvCancelContent);
    }
    // Builds the message from the id of the lookup that failed, giving the resource name rather
    // than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
