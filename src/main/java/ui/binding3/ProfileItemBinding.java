/*
 * Holds an RConstraintLayout row with an avatar icon, a plain divider View and five
 * AppCompatTextView labels, all given to the constructor. Nothing in the class looks views up, and
 * getRoot() returns the RConstraintLayout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarIcon;

  /**
   * Typed as plain View, so any widget may be passed.
   */
  @NonNull
  public final View divider;

  /**
   * labelOne through labelFive share one type and appear in this order in the constructor. Only
   * position distinguishes them.
   */
  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  /**
   * Five same-typed labels in a row mean a swapped argument compiles and binds the wrong text
   * view. The order here must match every call site.
   */
  public ProfileItemBinding(@NonNull RConstraintLayout rootLayout,
      @NonNull AppCompatImageView avatarIcon, @NonNull View divider,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull AppCompatTextView labelFive) {
    this.rootLayout = rootLayout;
    this.avatarIcon = avatarIcon;
    this.divider = divider;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  /**
   * Returns the RConstraintLayout root, the first constructor argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
