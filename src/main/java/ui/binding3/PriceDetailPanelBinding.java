package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Plain holder of thirty views; it has no bind or inflate method, so callers must pass every view
 * in the constructor order.
 */
public final class PriceDetailPanelBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final AdderView adderView;

  @NonNull
  public final RConstraintLayout layoutFirst;

  @NonNull
  public final RConstraintLayout layoutSecond;

  @NonNull
  public final RConstraintLayout layoutThird;

  @NonNull
  public final RConstraintLayout layoutFourth;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final PriceCurrencyView priceValueOne;

  @NonNull
  public final PriceCurrencyView priceValueTwo;

  @NonNull
  public final PriceCurrencyView priceValueThree;

  @NonNull
  public final PriceCurrencyView priceValueFour;

  @NonNull
  public final PriceCurrencyView priceValueFive;

  @NonNull
  public final RecyclerView recyclerA;

  @NonNull
  public final RecyclerView recyclerB;

  @NonNull
  public final RTextView buttonPrimary;

  @NonNull
  public final RTextView buttonSecondary;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final DrawLineTextView originalPriceText;

  @NonNull
  public final RTextView buttonConfirm;

  @NonNull
  public final RTextView buttonCancel;

  @NonNull
  public final PriceCurrencyView priceExtra;

  @NonNull
  public final AppCompatTextView labelExtraOne;

  @NonNull
  public final AppCompatTextView labelExtraTwo;

  @NonNull
  public final PriceCurrencyView priceExtraTwo;

  /**
   * Argument order matters: several neighbours share a type, such as the four RConstraintLayouts
   * and five PriceCurrencyViews, so a swap still compiles and binds the wrong view.
   */
  public PriceDetailPanelBinding(@NonNull RConstraintLayout rootLayout, @NonNull AdderView adderView,
      @NonNull RConstraintLayout layoutFirst, @NonNull RConstraintLayout layoutSecond,
      @NonNull RConstraintLayout layoutThird, @NonNull RConstraintLayout layoutFourth,
      @NonNull View dividerTop, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull View dividerBottom,
      @NonNull AppCompatImageView iconClose, @NonNull AppCompatTextView titleText,
      @NonNull PriceCurrencyView priceValueOne, @NonNull PriceCurrencyView priceValueTwo,
      @NonNull PriceCurrencyView priceValueThree, @NonNull PriceCurrencyView priceValueFour,
      @NonNull PriceCurrencyView priceValueFive, @NonNull RecyclerView recyclerA,
      @NonNull RecyclerView recyclerB, @NonNull RTextView buttonPrimary,
      @NonNull RTextView buttonSecondary, @NonNull AppCompatTextView labelA,
      @NonNull AppCompatTextView labelB, @NonNull DrawLineTextView originalPriceText,
      @NonNull RTextView buttonConfirm, @NonNull RTextView buttonCancel,
      @NonNull PriceCurrencyView priceExtra, @NonNull AppCompatTextView labelExtraOne,
      @NonNull AppCompatTextView labelExtraTwo, @NonNull PriceCurrencyView priceExtraTwo) {
    this.rootLayout = rootLayout;
    this.adderView = adderView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.dividerTop = dividerTop;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.dividerBottom = dividerBottom;
    this.iconClose = iconClose;
    this.titleText = titleText;
    this.priceValueOne = priceValueOne;
    this.priceValueTwo = priceValueTwo;
    this.priceValueThree = priceValueThree;
    this.priceValueFour = priceValueFour;
    this.priceValueFive = priceValueFive;
    this.recyclerA = recyclerA;
    this.recyclerB = recyclerB;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.labelA = labelA;
    this.labelB = labelB;
    this.originalPriceText = originalPriceText;
    this.buttonConfirm = buttonConfirm;
    this.buttonCancel = buttonCancel;
    this.priceExtra = priceExtra;
    this.labelExtraOne = labelExtraOne;
    this.labelExtraTwo = labelExtraTwo;
    this.priceExtraTwo = priceExtraTwo;
  }

  /**
   * Returns the RConstraintLayout passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
