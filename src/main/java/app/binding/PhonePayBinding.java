/*
 * Holds a ConstraintLayout root with a MagicIndicator tab strip and a ViewPager2 pager, both
 * supplied by the caller. The binding only stores them and returns the root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PhonePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator phonePayTab;

  @NonNull
  public final ViewPager2 phonePayVp;

  /**
   * The constructor takes its views in field order and stores them without checks.
   */
  public PhonePayBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator phonePayTab,
      @NonNull ViewPager2 phonePayVp) {
    this.rootView = rootView;
    this.phonePayTab = phonePayTab;
    this.phonePayVp = phonePayVp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
