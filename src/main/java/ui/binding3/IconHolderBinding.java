/*
 * Wraps a ConstraintLayout root and an AppCompatImageView given by the caller. getRoot() exposes
 * the root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  public IconHolderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView view, @NonNull AppCompatImageView iconView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  /**
   * Returns the stored ConstraintLayout. The field is final, so the same view comes back on every
   * call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
