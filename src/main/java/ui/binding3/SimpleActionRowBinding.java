/*
 * Wraps an RConstraintLayout row holding a title text and an RTextView. The caller supplies both
 * children and the root to the constructor.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class SimpleActionRowBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RTextView actionButton;

  public SimpleActionRowBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull RTextView actionButton) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  /**
   * Returns the RConstraintLayout root given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
