/*
 * Holds an RLinearLayout root and three AppCompatTextViews that the caller passes in. There is no
 * inflate or bind here, so the caller must find each view itself and hand it to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class PriorityBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvHigh;

  @NonNull
  public final AppCompatTextView tvNormal;

  public PriorityBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvHigh, @NonNull AppCompatTextView tvNormal) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHigh = tvHigh;
    this.tvNormal = tvNormal;
  }

  /**
   * Meets the ViewBinding contract by returning the stored RLinearLayout, so callers can treat it
   * as a plain View when adding it to a window or parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
