/*
 * Groups the views of a price display under a LinearLayout root: a corner text, the price text and
 * a unit text. The constructor stores them unchecked and getRoot returns the LinearLayout, so
 * callers must supply views from the same layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View 绑定类，消除 findViewById 样板代码 */
public final class PriceUnitBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final AppCompatTextView cornerView;
  @NonNull public final AppCompatTextView priceView;
  @NonNull public final AppCompatTextView unitView;

  public PriceUnitBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCorner,
      @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvUnit
      ) {
    this.root = rootView;
    this.cornerView = tvCorner;
    this.priceView = tvPrice;
    this.unitView = tvUnit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
