/*
 * Groups a FrameLayout root with an RImageView, an RConstraintLayout and an AppCompatTextView that
 * the caller has already looked up. The class has no factory methods, so it only holds these
 * references and exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class AndroidVersionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RImageView ivCornerMarker;

  @NonNull
  public final RConstraintLayout rclLocalContainer;

  @NonNull
  public final AppCompatTextView tvAndroidVersion;

  public AndroidVersionBinding(@NonNull FrameLayout rootView, @NonNull RImageView ivCornerMarker,
      @NonNull RConstraintLayout rclLocalContainer, @NonNull AppCompatTextView tvAndroidVersion) {
    this.rootView = rootView;
    this.ivCornerMarker = ivCornerMarker;
    this.rclLocalContainer = rclLocalContainer;
    this.tvAndroidVersion = tvAndroidVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
