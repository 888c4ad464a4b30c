/*
 * Inflates pop_shake and binds its RelativeLayout root plus two image views found by id. The shake
 * field is the root itself rather than a separate child, so shake and rootView are one object.
 * bind checks ic_shake before shake_cancel, throws NullPointerException naming the first one
 * absent, and returns a binding only when both exist.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class PopShakeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icShake;

  /**
   * Same view as rootView, set from the cast root in bind and never found by lookup.
   */
  @NonNull
  public final RelativeLayout shake;

  @NonNull
  public final AppCompatImageView shakeCancel;

  public PopShakeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icShake,
      @NonNull RelativeLayout shake, @NonNull AppCompatImageView shakeCancel) {
    this.rootView = rootView;
    this.icShake = icShake;
    this.shake = shake;
    this.shakeCancel = shakeCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false so bind receives the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShakeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ic_shake;
      AppCompatImageView icShake = ViewBindings.findChildViewById(rootView, id);
      if (icShake == null) {
        break missingId;
      }

      // The cast runs after ic_shake is found, so a root that is not a RelativeLayout fails here
      // with ClassCastException before shake_cancel is checked; id is left at ic_shake because no
      // lookup happens here.
      RelativeLayout shake = (RelativeLayout) rootView;

      id = R.id.shake_cancel;
      AppCompatImageView shakeCancel = ViewBindings.findChildViewById(rootView, id);
      if (shakeCancel == null) {
        break missingId;
      }

      return new PopShakeBinding((RelativeLayout) rootView, icShake, shake, shakeCancel);
    }
    // Only a break reaches here, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
