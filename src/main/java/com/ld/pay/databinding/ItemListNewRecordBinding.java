/*
 * Binds the item_list_new_record layout, whose RConstraintLayout root holds a Group, a type icon,
 * a title, three subtitle and three value text views, and a line view. The subtitle and value
 * views come in three numbered sets, looked up values first, then subtitles. inflate builds the
 * tree, and bind looks up ten children. It returns a binding only when all are found; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemListNewRecordBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views listed in its
   * referenced ids, so changing it affects several views at once.
   */
  @NonNull
  public final Group itemListPayGroup;

  @NonNull
  public final AppCompatImageView ivItemListRecordType;

  @NonNull
  public final AppCompatTextView tvItemListRecordSubVal1;

  @NonNull
  public final AppCompatTextView tvItemListRecordSubVal2;

  @NonNull
  public final AppCompatTextView tvItemListRecordSubVal3;

  @NonNull
  public final AppCompatTextView tvItemListRecordSubtitle1;

  @NonNull
  public final AppCompatTextView tvItemListRecordSubtitle2;

  @NonNull
  public final AppCompatTextView tvItemListRecordSubtitle3;

  @NonNull
  public final AppCompatTextView tvItemListRecordTitle;

  /**
   * Held as plain View, so any widget type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewItemListRecordLine;

  public ItemListNewRecordBinding(@NonNull RConstraintLayout rootView,
      @NonNull Group itemListPayGroup, @NonNull AppCompatImageView ivItemListRecordType,
      @NonNull AppCompatTextView tvItemListRecordSubVal1,
      @NonNull AppCompatTextView tvItemListRecordSubVal2,
      @NonNull AppCompatTextView tvItemListRecordSubVal3,
      @NonNull AppCompatTextView tvItemListRecordSubtitle1,
      @NonNull AppCompatTextView tvItemListRecordSubtitle2,
      @NonNull AppCompatTextView tvItemListRecordSubtitle3,
      @NonNull AppCompatTextView tvItemListRecordTitle, @NonNull View viewItemListRecordLine) {
    this.rootView = rootView;
    this.itemListPayGroup = itemListPayGroup;
    this.ivItemListRecordType = ivItemListRecordType;
    this.tvItemListRecordSubVal1 = tvItemListRecordSubVal1;
    this.tvItemListRecordSubVal2 = tvItemListRecordSubVal2;
    this.tvItemListRecordSubVal3 = tvItemListRecordSubVal3;
    this.tvItemListRecordSubtitle1 = tvItemListRecordSubtitle1;
    this.tvItemListRecordSubtitle2 = tvItemListRecordSubtitle2;
    this.tvItemListRecordSubtitle3 = tvItemListRecordSubtitle3;
    this.tvItemListRecordTitle = tvItemListRecordTitle;
    this.viewItemListRecordLine = viewItemListRecordLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the inflated root carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, which bind casts
    // to RConstraintLayout; with true, the inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.item_list_new_record, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Group is looked up as a child like any other view, so it must carry this id in the
      // inflated tree.
      id = R.id.item_list_pay_group;
      Group itemListPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemListPayGroup == null) {
        break missingId;
      }

      id = R.id.iv_item_list_record_type;
      AppCompatImageView ivItemListRecordType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemListRecordType == null) {
        break missingId;
      }

      // Value views 1 to 3 are checked before subtitle views 1 to 3; when several are absent, this
      // order decides which id the exception names.
      id = R.id.tv_item_list_record_sub_val1;
      AppCompatTextView tvItemListRecordSubVal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordSubVal1 == null) {
        break missingId;
      }

      id = R.id.tv_item_list_record_sub_val2;
      AppCompatTextView tvItemListRecordSubVal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordSubVal2 == null) {
        break missingId;
      }

      id = R.id.tv_item_list_record_sub_val3;
      AppCompatTextView tvItemListRecordSubVal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordSubVal3 == null) {
        break missingId;
      }

      id = R.id.tv_item_list_record_subtitle1;
      AppCompatTextView tvItemListRecordSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_item_list_record_subtitle2;
      AppCompatTextView tvItemListRecordSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_item_list_record_subtitle3;
      AppCompatTextView tvItemListRecordSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordSubtitle3 == null) {
        break missingId;
      }

      // Title and line come last, so a missing title is reported only when all earlier lookups
      // succeeded.
      id = R.id.tv_item_list_record_title;
      AppCompatTextView tvItemListRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListRecordTitle == null) {
        break missingId;
      }

      id = R.id.view_item_list_record_line;
      View viewItemListRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemListRecordLine == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order, because several
      // parameters share the AppCompatTextView type and a swap would still compile.
      return new ItemListNewRecordBinding((RConstraintLayout) rootView, itemListPayGroup,
          ivItemListRecordType, tvItemListRecordSubVal1, tvItemListRecordSubVal2,
          tvItemListRecordSubVal3, tvItemListRecordSubtitle1, tvItemListRecordSubtitle2,
          tvItemListRecordSubtitle3, tvItemListRecordTitle, viewItemListRecordLine);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a valid resource,
    // but every id here comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
