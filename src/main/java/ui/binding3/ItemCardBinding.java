/*
 * Groups an RConstraintLayout root with a back icon, an inner RConstraintLayout, an RTextView, a
 * caption text and a plain divider View. Every view arrives through the constructor, since the
 * class has no lookup method. getRoot() returns the outer layout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RConstraintLayout contentLayout;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Typed as plain View, so any widget can be passed here.
   */
  @NonNull
  public final View divider;

  /**
   * rootLayout and contentLayout are both RConstraintLayout. Only their position separates them,
   * so the root must be the first argument for getRoot() to return the outer layout.
   */
  public ItemCardBinding(@NonNull RConstraintLayout rootLayout, @NonNull AppCompatImageView backIcon,
      @NonNull RConstraintLayout contentLayout, @NonNull RTextView actionButton,
      @NonNull AppCompatTextView captionText, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.divider = divider;
  }

  /**
   * Returns rootLayout, never contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
