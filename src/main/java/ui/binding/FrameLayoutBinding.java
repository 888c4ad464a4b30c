/*
 * Holds the FrameLayout root of a view binding and returns it from getRoot(). The constructor
 * accepts an image, two RLinearLayouts and a text view, but only the root is stored.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull RLinearLayout ivClick, @NonNull RLinearLayout llVideo,
      @NonNull AppCompatTextView tvIndex) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
