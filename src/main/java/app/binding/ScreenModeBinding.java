/*
 * Stores an RLinearLayout root and three AppCompatTextViews supplied by the caller. There is no
 * lookup logic, so the caller finds the views and getRoot simply returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class ScreenModeBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tv916;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFullScreen;

  /**
   * Views are assigned in parameter order and are not null-checked at runtime.
   */
  public ScreenModeBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatTextView tv916,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvFullScreen) {
    this.rootView = rootView;
    this.tv916 = tv916;
    this.tvCancel = tvCancel;
    this.tvFullScreen = tvFullScreen;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
