/*
 * Gathers the views of pop_buy_confirm_order into one object. bind() finds twenty-nine children
 * under a given root one id at a time in a fixed order and stops at the first absent one, throwing
 * with its resource name. Once all are found, it casts the root and passes all thirty views to the
 * constructor by position. The lookups return typed results, so a child of the wrong widget type
 * fails with ClassCastException at its assignment rather than counting as missing. getRoot()
 * returns the RConstraintLayout root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holder of thirty views, from the constructor or from bind() over R.layout.pop_buy_confirm_order.
 */
public final class PriceDetailPanelBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  /**
   * Found by pbc_adder_view, the first id bind() checks, so a wrong root or empty layout is
   * reported under that id.
   */
  @NonNull
  public final AdderView adderView;

  /**
   * layoutFirst through layoutFourth share RConstraintLayout with rootLayout. That makes five
   * values of one type that must stay in constructor order.
   */
  @NonNull
  public final RConstraintLayout layoutFirst;

  @NonNull
  public final RConstraintLayout layoutSecond;

  @NonNull
  public final RConstraintLayout layoutThird;

  @NonNull
  public final RConstraintLayout layoutFourth;

  /**
   * dividerTop and dividerBottom are typed as plain View, so any widget under their ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View dividerTop;

  /**
   * iconLeft, iconRight and iconClose are the three AppCompatImageView fields. Their ids are
   * checked in that order, with dividerBottom between the second and third.
   */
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

  /**
   * priceValueOne through priceValueFive are consecutive PriceCurrencyView fields. With priceExtra
   * and priceExtraTwo, seven fields share that type.
   */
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

  /**
   * recyclerA and recyclerB are the only RecyclerView fields, filled from pbc_recycler_a and
   * pbc_recycler_b in that order.
   */
  @NonNull
  public final RecyclerView recyclerA;

  @NonNull
  public final RecyclerView recyclerB;

  /**
   * One of four RTextView fields: buttonPrimary and buttonSecondary here, buttonConfirm and
   * buttonCancel further down.
   */
  @NonNull
  public final RTextView buttonPrimary;

  @NonNull
  public final RTextView buttonSecondary;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  /**
   * The only DrawLineTextView. Its lookup is the one place where that type's cast can fail.
   */
  @NonNull
  public final DrawLineTextView originalPriceText;

  /**
   * buttonConfirm and buttonCancel come right after originalPriceText in both the constructor and
   * the lookup order.
   */
  @NonNull
  public final RTextView buttonConfirm;

  @NonNull
  public final RTextView buttonCancel;

  /**
   * priceExtra is separated from priceExtraTwo by the two extra labels, both in the parameter list
   * and in bind().
   */
  @NonNull
  public final PriceCurrencyView priceExtra;

  /**
   * labelExtraOne and labelExtraTwo, with titleText, labelA and labelB, make up the five
   * AppCompatTextView fields.
   */
  @NonNull
  public final AppCompatTextView labelExtraOne;

  @NonNull
  public final AppCompatTextView labelExtraTwo;

  /**
   * The last field and the last id bind() checks. If every earlier lookup succeeds but this one
   * fails, the message names pbc_price_extra_two.
   */
  @NonNull
  public final PriceCurrencyView priceExtraTwo;

  /**
   * Thirty positional parameters with long runs of one type, such as five PriceCurrencyViews in a
   * row. Any reordered call site still compiles, so callers must follow this exact sequence, as
   * bind() does.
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
    // Assignments mirror the parameter list one to one. No argument is checked, so a null passed
    // in is stored as it is.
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
   * Returns rootLayout, the object that bind() cast from its rootView argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Binds the views of R.layout.pop_buy_confirm_order; the root must be its RConstraintLayout.
   */
  @NonNull
  public static PriceDetailPanelBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // The ids are written with the full com.ld.obdeza.R prefix because this file imports no R
      // class.
      id = com.ld.obdeza.R.id.pbc_adder_view;
      // Each call searches every direct child of rootView and its subtree, so bind() performs
      // twenty-nine such scans. A rootView that is not a ViewGroup makes this first lookup return
      // null.
      AdderView adderView = ViewBindings.findChildViewById(rootView, id);
      if (adderView == null) {
        break missingId;
      }
      // If pbc_layout_third were absent, lookups would stop after layoutSecond and the message
      // would name pbc_layout_third, whether or not later ids are also missing.
      id = com.ld.obdeza.R.id.pbc_layout_first;
      RConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_layout_second;
      RConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_layout_third;
      RConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_layout_fourth;
      RConstraintLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }
      // Assigned to a plain View, so only absence, never the widget type, can fail this step.
      id = com.ld.obdeza.R.id.pbc_divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_icon_left;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_icon_right;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The five price values are looked up in numeric order. A missing pbc_price_value_four is
      // reported only when the first three are present.
      id = com.ld.obdeza.R.id.pbc_price_value_one;
      PriceCurrencyView priceValueOne = ViewBindings.findChildViewById(rootView, id);
      if (priceValueOne == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_price_value_two;
      PriceCurrencyView priceValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (priceValueTwo == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_price_value_three;
      PriceCurrencyView priceValueThree = ViewBindings.findChildViewById(rootView, id);
      if (priceValueThree == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_price_value_four;
      PriceCurrencyView priceValueFour = ViewBindings.findChildViewById(rootView, id);
      if (priceValueFour == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_price_value_five;
      PriceCurrencyView priceValueFive = ViewBindings.findChildViewById(rootView, id);
      if (priceValueFive == null) {
        break missingId;
      }
      // A view under this id that is not a RecyclerView throws ClassCastException here instead of
      // reaching the missing-id message.
      id = com.ld.obdeza.R.id.pbc_recycler_a;
      RecyclerView recyclerA = ViewBindings.findChildViewById(rootView, id);
      if (recyclerA == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_recycler_b;
      RecyclerView recyclerB = ViewBindings.findChildViewById(rootView, id);
      if (recyclerB == null) {
        break missingId;
      }
      // Buttons are looked up in the same order as their constructor positions, which keeps the
      // lookup sequence and the argument list in step.
      id = com.ld.obdeza.R.id.pbc_button_primary;
      RTextView buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_button_secondary;
      RTextView buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_label_a;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_label_b;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }
      // The DrawLineTextView lookup. A different widget type under this id raises
      // ClassCastException at this assignment.
      id = com.ld.obdeza.R.id.pbc_original_price_text;
      DrawLineTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }
      // The confirm and cancel buttons are both RTextView, so a layout that swapped their ids
      // would bind without error.
      id = com.ld.obdeza.R.id.pbc_button_confirm;
      RTextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_button_cancel;
      RTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }
      // priceExtra is checked before the two extra labels, matching its place among the
      // constructor arguments.
      id = com.ld.obdeza.R.id.pbc_price_extra;
      PriceCurrencyView priceExtra = ViewBindings.findChildViewById(rootView, id);
      if (priceExtra == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_label_extra_one;
      AppCompatTextView labelExtraOne = ViewBindings.findChildViewById(rootView, id);
      if (labelExtraOne == null) {
        break missingId;
      }
      id = com.ld.obdeza.R.id.pbc_label_extra_two;
      AppCompatTextView labelExtraTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelExtraTwo == null) {
        break missingId;
      }
      // The final lookup. Passing it leads straight to the constructor call.
      id = com.ld.obdeza.R.id.pbc_price_extra_two;
      PriceCurrencyView priceExtraTwo = ViewBindings.findChildViewById(rootView, id);
      if (priceExtraTwo == null) {
        break missingId;
      }
      // The rootView cast runs only after all twenty-nine lookups succeed, so a wrong root type
      // surfaces as ClassCastException only for layouts whose children are all present.
      return new PriceDetailPanelBinding((RConstraintLayout) rootView, adderView, layoutFirst, layoutSecond, layoutThird, layoutFourth, dividerTop, iconLeft, iconRight, dividerBottom, iconClose, titleText, priceValueOne, priceValueTwo, priceValueThree, priceValueFour, priceValueFive, recyclerA, recyclerB, buttonPrimary, buttonSecondary, labelA, labelB, originalPriceText, buttonConfirm, buttonCancel, priceExtra, labelExtraOne, labelExtraTwo, priceExtraTwo);
    }
    // Reached only through a break. It resolves the stored id to its package:type/entry name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
