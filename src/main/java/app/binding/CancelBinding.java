package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * Binding for a cancel panel on an RConstraintLayout root.
 */
public final class CancelBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancelSub;

  /**
   * tvCancel is accepted but not stored. Only tvCancelSub stays reachable from this binding.
   */
  public CancelBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCancelSub) {
    this.rootView = rootView;
    this.tvCancelSub = tvCancelSub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
