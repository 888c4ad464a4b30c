/*
 * Creates and wraps the item_location_inner view tree. Both inflate overloads end in bind, which
 * fetches three children by id and reuses the root as itemContainer. The constructor is private,
 * so these factory methods are the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Binding of item_location_inner: one area in the location popup's inner grid.
 */
public final class ItemBinding implements ViewBinding {
  /**
   * This field is private, unlike the others. Callers reach the root through getRoot, which
   * returns it already typed.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemAreaName;

  @NonNull
  public final RTextView itemAreaPing;

  @NonNull
  public final RConstraintLayout itemContainer;

  @NonNull
  public final RImageView itemCornerMarker;

  private ItemBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView itemAreaName,
      @NonNull RTextView itemAreaPing, @NonNull RConstraintLayout itemContainer,
      @NonNull RImageView itemCornerMarker) {
    this.rootView = rootView;
    this.itemAreaName = itemAreaName;
    this.itemAreaPing = itemAreaPing;
    this.itemContainer = itemContainer;
    this.itemCornerMarker = itemCornerMarker;
  }

  /**
   * The return type narrows ViewBinding's View to RConstraintLayout, so callers can use the root's
   * RConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // The root is cast once and passed twice, so getRoot and itemContainer return the same view.
    // The three children come from findViewById on that root.
    RConstraintLayout container = (RConstraintLayout) rootView;
    return new ItemBinding(container,
        (AppCompatTextView) rootView.findViewById(R.id.item_area_name),
        (RTextView) rootView.findViewById(R.id.item_area_ping),
        container,
        (RImageView) rootView.findViewById(R.id.item_corner_marker));
  }
}
