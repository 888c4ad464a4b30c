/*
 * Keeps an RLinearLayout root and five child views supplied by the caller: four AppCompatTextViews
 * and one plain View. Nothing here inflates or searches, so the caller must locate every child
 * before constructing the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class BottomBarBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView bottom;

  @NonNull
  public final AppCompatTextView btnLeft;

  /**
   * This is the only child typed as View, so setting text on it needs a cast.
   */
  @NonNull
  public final View btnRight;

  @NonNull
  public final AppCompatTextView ivIcon;

  @NonNull
  public final AppCompatTextView line;

  public BottomBarBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatTextView bottom,
      @NonNull AppCompatTextView btnLeft, @NonNull View btnRight, @NonNull AppCompatTextView ivIcon,
      @NonNull AppCompatTextView line) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivIcon = ivIcon;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
