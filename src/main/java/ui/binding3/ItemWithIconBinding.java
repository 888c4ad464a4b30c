/*
 * Pairs a LinearLayout root with a plain ImageView and TextView, all supplied by the caller.
 * getRoot() returns the LinearLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemWithIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public ItemWithIconBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout root given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
