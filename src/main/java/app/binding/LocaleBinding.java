/*
 * Holds views passed in by the caller: an RConstraintLayout root, a second RConstraintLayout, an
 * RImageView, an RTextView and an AppCompatTextView label. getRoot returns the root layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class LocaleBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RImageView rtvPing;

  @NonNull
  public final RConstraintLayout rclLocalContainer;

  @NonNull
  public final RTextView tvLocaleName;

  @NonNull
  public final AppCompatTextView rootLabel;

  /**
   * Parameter names do not match the fields they fill; values are assigned purely by position. The
   * fourth argument goes to rtvPing and the fifth to tvLocaleName.
   */
  public LocaleBinding(@NonNull AppCompatTextView rootView,
      @NonNull RConstraintLayout ivCornerMarker, @NonNull RConstraintLayout rclLocalContainer,
      @NonNull RImageView rtvPing, @NonNull RTextView tvLocaleName) {
    // The root layout is the second argument; the first one is kept as a label
    this.rootView = ivCornerMarker;
    this.rtvPing = rtvPing;
    this.rclLocalContainer = rclLocalContainer;
    this.tvLocaleName = tvLocaleName;
    this.rootLabel = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
