/*
 * Wraps an RLinearLayout root and a RecyclerView list handed in by the caller. It exposes the root
 * through getRoot and the list as popLocationList.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class LocationPopupBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RecyclerView popLocationList;

  public LocationPopupBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView popLocationClose, @NonNull RecyclerView popLocationList) {
    this.rootView = rootView;
    this.popLocationList = popLocationList;
  }

  /**
   * Returns the RLinearLayout stored by the constructor as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
