/*
 * Holds the views of one layout whose root is a ConstraintLayout: title and message texts, two
 * RTextView buttons and a divider. The constructor only stores the given references and getRoot
 * returns the root container.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final AppCompatTextView titleText;
  
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Parameter order differs from the field order; callers must pass views in this order, since the
   * two RTextView and two text parameters share types and a swap still compiles.
   */
  public LayoutBinding(
      @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView titleText,
      @NonNull RTextView actionButton,
      @NonNull View divider,
      @NonNull RTextView confirmButton,
      @NonNull AppCompatTextView messageText
  ) {
    this.root = root;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
