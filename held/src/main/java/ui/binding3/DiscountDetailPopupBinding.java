/*
 * Holds the views of the pop_discount_detail layout. inflate() inflates that layout and adds it as
 * a child of the given RConstraintLayout. It then looks up six required children in a fixed order
 * and wraps the close icon, both price rows and both row texts in one binding. A missing child
 * stops the lookups at once and the method throws, naming that id, so callers get either a full
 * binding or an exception. getRoot() returns the inflated root, which must be a ConstraintLayout
 * for the final cast to succeed.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

import support.ViewFinder;

public final class DiscountDetailPopupBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot() hands out; it is also the view that inflate() adds to
   * the caller's RConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final PriceCurrencyView firstDiscountPrice;

  @NonNull
  public final PriceCurrencyView limitDiscountPrice;

  @NonNull
  public final AppCompatTextView firstDiscountText;

  @NonNull
  public final AppCompatTextView limitDiscountText;

  public DiscountDetailPopupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView closeIcon, @NonNull PriceCurrencyView firstDiscountPrice,
      @NonNull PriceCurrencyView limitDiscountPrice, @NonNull AppCompatTextView firstDiscountText,
      @NonNull AppCompatTextView limitDiscountText) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.firstDiscountPrice = firstDiscountPrice;
    this.limitDiscountPrice = limitDiscountPrice;
    this.firstDiscountText = firstDiscountText;
    this.limitDiscountText = limitDiscountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiscountDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RConstraintLayout root) {
    // Passing root with attach set to false makes the inflater build layout params from root
    // without attaching the view. The next line attaches it explicitly before any child is
    // checked, so the view stays in root even when this method later throws.
    View rootView = inflater.inflate(R.layout.pop_discount_detail, root, false);
    root.addView(rootView);
    int id;
    // Required children are checked in order; the first missing id is reported below.
    missingId: {
      id = R.id.iv_discount_close;
      // A null from ViewFinder counts as missing. Each step writes id first, so after a break, id
      // holds exactly the id that failed.
      AppCompatImageView ivDiscountClose = ViewFinder.findChildViewById(id, rootView);
      if (ivDiscountClose == null) {
        break missingId;
      }

      id = R.id.price_first_discount_row;
      PriceCurrencyView priceFirstDiscountRow = ViewFinder.findChildViewById(id, rootView);
      if (priceFirstDiscountRow == null) {
        break missingId;
      }

      id = R.id.price_limit_discount_row;
      PriceCurrencyView priceLimitDiscountRow = ViewFinder.findChildViewById(id, rootView);
      if (priceLimitDiscountRow == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      AppCompatTextView tvDiscountTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      // tv_first_discount_row fills firstDiscountText and tv_limit_discount_row fills
      // limitDiscountText. The constructor takes views by position, and the two price rows and the
      // two texts are each a pair of one type, so a reordering would still compile and swap them
      // silently.
      id = R.id.tv_first_discount_row;
      AppCompatTextView tvFirstDiscountRow = ViewFinder.findChildViewById(id, rootView);
      if (tvFirstDiscountRow == null) {
        break missingId;
      }

      id = R.id.tv_limit_discount_row;
      AppCompatTextView tvLimitDiscountRow = ViewFinder.findChildViewById(id, rootView);
      if (tvLimitDiscountRow == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DiscountDetailPopupBinding((ConstraintLayout) rootView, ivDiscountClose,
          priceFirstDiscountRow, priceLimitDiscountRow, tvFirstDiscountRow, tvLimitDiscountRow);
    }
    // getResourceName gives the full package:type/entry form, so a missing close icon produces a
    // message ending in id/iv_discount_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
