/*
 * Binds the bottom navigation layout to typed references for its four tabs and their guidelines,
 * after inflating it straight into a parent the caller supplies. inflate attaches the layout to
 * parent and then calls bind on that same parent, so the 21 child views are searched for under
 * parent and getRoot returns parent rather than a view from the layout. bind looks the children up
 * one by one in a fixed order and builds the binding only when every one is found; otherwise it
 * throws, naming the first missing id. The binding holds references and keeps no other state.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

public final class MergeBottomNavBinding implements ViewBinding {
  /**
   * Holds the view that bind was given; through inflate this is the caller's parent, which is why
   * it is typed as a plain View and never cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTab3VerticalHelper;

  @NonNull
  public final Guideline guidelineTab4VerticalHelper;

  @NonNull
  public final AppCompatImageView ivTab1;

  @NonNull
  public final AppCompatImageView ivTab2;

  @NonNull
  public final AppCompatImageView ivTab2FloatLayer;

  @NonNull
  public final AppCompatImageView ivTab3;

  @NonNull
  public final AppCompatImageView ivTab4;

  /**
   * Stays a reference to the ViewStub itself; once a stub is inflated the platform replaces it in
   * the hierarchy, so this field does not follow the inflated view.
   */
  @NonNull
  public final ViewStub stubTab3CornerMarket;

  @NonNull
  public final ViewStub stubTab4CornerMarket;

  @NonNull
  public final AppCompatTextView tvTab1;

  @NonNull
  public final AppCompatTextView tvTab2;

  @NonNull
  public final AppCompatTextView tvTab3;

  @NonNull
  public final AppCompatTextView tvTab4;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final View viewTab3;

  @NonNull
  public final View viewTab4;

  public MergeBottomNavBinding(@NonNull View rootView, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineHorizontalCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTab3VerticalHelper,
      @NonNull Guideline guidelineTab4VerticalHelper, @NonNull AppCompatImageView ivTab1,
      @NonNull AppCompatImageView ivTab2, @NonNull AppCompatImageView ivTab2FloatLayer,
      @NonNull AppCompatImageView ivTab3, @NonNull AppCompatImageView ivTab4,
      @NonNull ViewStub stubTab3CornerMarket, @NonNull ViewStub stubTab4CornerMarket,
      @NonNull AppCompatTextView tvTab1, @NonNull AppCompatTextView tvTab2,
      @NonNull AppCompatTextView tvTab3, @NonNull AppCompatTextView tvTab4,
      @NonNull View viewTab1, @NonNull View viewTab2, @NonNull View viewTab3,
      @NonNull View viewTab4) {
    // Stores the references as given without checking them; bind is the path that guarantees each
    // one was found.
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTab3VerticalHelper = guidelineTab3VerticalHelper;
    this.guidelineTab4VerticalHelper = guidelineTab4VerticalHelper;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab2FloatLayer = ivTab2FloatLayer;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.stubTab3CornerMarket = stubTab3CornerMarket;
    this.stubTab4CornerMarket = stubTab4CornerMarket;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewTab4 = viewTab4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout is always inflated into one and bound
   * against it.
   */
  @NonNull
  public static MergeBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception, since both the inflation below and the lookups in bind
    // need a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // not kept because bind works on parent directly.
    inflater.inflate(R.layout.merge_bottom_nav, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeBottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Lookups run in declaration order: guidelines first, then the image, stub, text and plain tab
    // views. Reordering them changes which id is reported when several are absent.
    missingId: {
      id = R.id.guideline_center;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup, and either case ends the block.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_tab3_vertical_helper;
      Guideline guidelineTab3VerticalHelper = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTab3VerticalHelper == null) {
        break missingId;
      }

      id = R.id.guideline_tab4_vertical_helper;
      Guideline guidelineTab4VerticalHelper = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTab4VerticalHelper == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      AppCompatImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab2;
      AppCompatImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.iv_tab2_float_layer;
      AppCompatImageView ivTab2FloatLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2FloatLayer == null) {
        break missingId;
      }

      id = R.id.iv_tab3;
      AppCompatImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab3 == null) {
        break missingId;
      }

      id = R.id.iv_tab4;
      AppCompatImageView ivTab4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab4 == null) {
        break missingId;
      }

      id = R.id.stub_tab3_corner_market;
      ViewStub stubTab3CornerMarket = ViewBindings.findChildViewById(rootView, id);
      if (stubTab3CornerMarket == null) {
        break missingId;
      }

      id = R.id.stub_tab4_corner_market;
      ViewStub stubTab4CornerMarket = ViewBindings.findChildViewById(rootView, id);
      if (stubTab4CornerMarket == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      AppCompatTextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      AppCompatTextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      AppCompatTextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab4;
      AppCompatTextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.view_tab1;
      View viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.view_tab2;
      View viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.view_tab3;
      View viewTab3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab3 == null) {
        break missingId;
      }

      id = R.id.view_tab4;
      View viewTab4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab4 == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; rootView is passed without a cast because the
      // root field is a plain View.
      return new MergeBottomNavBinding(rootView, guidelineCenter, guidelineHorizontalCenter,
          guidelineLeft, guidelineRight, guidelineTab3VerticalHelper, guidelineTab4VerticalHelper,
          ivTab1, ivTab2, ivTab2FloatLayer, ivTab3, ivTab4, stubTab3CornerMarket,
          stubTab4CornerMarket, tvTab1, tvTab2, tvTab3, tvTab4, viewTab1, viewTab2, viewTab3,
          viewTab4);
    }
    // Example: if the layout lacks iv_tab2, the seven lookups before it succeed, id is left at
    // R.id.iv_tab2, and the message ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation error, when the layout no longer holds
    // every view this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
