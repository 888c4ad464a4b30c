package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Binding whose getRoot returns the second constructor argument.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rootLabel;

  @NonNull
  public final RTextView itemCornerMarker;

  @NonNull
  public final RConstraintLayout itemAreaPing;

  @NonNull
  public final RImageView itemContainer;

  /**
   * The parameter named rootView is a text view, and it is stored in rootLabel.
   */
  public ItemBinding(@NonNull AppCompatTextView rootView, @NonNull RConstraintLayout itemAreaName,
      @NonNull RConstraintLayout itemAreaPing, @NonNull RImageView itemContainer,
      @NonNull RTextView itemCornerMarker) {
    // The root layout is the second argument; the first one is kept as a label
    this.rootView = itemAreaName;
    this.rootLabel = rootView;
    this.itemCornerMarker = itemCornerMarker;
    this.itemAreaPing = itemAreaPing;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
