/*
 * Binds the pop_welfare_info layout, whose RLinearLayout root holds seven numbered
 * ConstraintLayout, RFrameLayout and AppCompatTextView views, plus a close image, a title text
 * view and a RecyclerView. inflate produces the view tree and passes its root to bind, which
 * resolves all twenty-four children by id and builds the holder only if every one is present.
 * Lookups run in declared order: containers 1 to 7, icons 1 to 7, close, list, title, then texts 1
 * to 7. The first absent id stops the search with a NullPointerException naming it, so a returned
 * holder has no null fields.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class PopWelfareInfoBinding implements ViewBinding {
  /**
   * The root passed to bind after the cast to RLinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final RLinearLayout rootView;

  /**
   * The digit suffixes on the container, icon and text fields match the digits in their ids. For
   * example, groupContainer3 comes from group_container3, ivWelIcon3 from iv_wel_icon3 and
   * tvWelText3 from tv_wel_text3.
   */
  @NonNull
  public final ConstraintLayout groupContainer1;

  @NonNull
  public final ConstraintLayout groupContainer2;

  @NonNull
  public final ConstraintLayout groupContainer3;

  @NonNull
  public final ConstraintLayout groupContainer4;

  @NonNull
  public final ConstraintLayout groupContainer5;

  @NonNull
  public final ConstraintLayout groupContainer6;

  @NonNull
  public final ConstraintLayout groupContainer7;

  /**
   * The views with ids iv_wel_icon1 to iv_wel_icon7 must be RFrameLayout or a subclass; otherwise
   * their assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RFrameLayout ivWelIcon1;

  @NonNull
  public final RFrameLayout ivWelIcon2;

  @NonNull
  public final RFrameLayout ivWelIcon3;

  @NonNull
  public final RFrameLayout ivWelIcon4;

  @NonNull
  public final RFrameLayout ivWelIcon5;

  @NonNull
  public final RFrameLayout ivWelIcon6;

  @NonNull
  public final RFrameLayout ivWelIcon7;

  @NonNull
  public final AppCompatImageView ivWelInfoClose;

  /**
   * bind only finds this view; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvWelVipInfoList;

  @NonNull
  public final AppCompatTextView tvWelInfoTitle;

  @NonNull
  public final AppCompatTextView tvWelText1;

  @NonNull
  public final AppCompatTextView tvWelText2;

  @NonNull
  public final AppCompatTextView tvWelText3;

  @NonNull
  public final AppCompatTextView tvWelText4;

  @NonNull
  public final AppCompatTextView tvWelText5;

  @NonNull
  public final AppCompatTextView tvWelText6;

  @NonNull
  public final AppCompatTextView tvWelText7;

  /**
   * Takes twenty-five views in field order. Many parameters share a type, so two swapped arguments
   * of the same type would still compile but store views in the wrong fields; calls must keep this
   * order.
   */
  public PopWelfareInfoBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout groupContainer1, @NonNull ConstraintLayout groupContainer2,
      @NonNull ConstraintLayout groupContainer3, @NonNull ConstraintLayout groupContainer4,
      @NonNull ConstraintLayout groupContainer5, @NonNull ConstraintLayout groupContainer6,
      @NonNull ConstraintLayout groupContainer7, @NonNull RFrameLayout ivWelIcon1,
      @NonNull RFrameLayout ivWelIcon2, @NonNull RFrameLayout ivWelIcon3,
      @NonNull RFrameLayout ivWelIcon4, @NonNull RFrameLayout ivWelIcon5,
      @NonNull RFrameLayout ivWelIcon6, @NonNull RFrameLayout ivWelIcon7,
      @NonNull AppCompatImageView ivWelInfoClose, @NonNull RecyclerView rvWelVipInfoList,
      @NonNull AppCompatTextView tvWelInfoTitle, @NonNull AppCompatTextView tvWelText1,
      @NonNull AppCompatTextView tvWelText2, @NonNull AppCompatTextView tvWelText3,
      @NonNull AppCompatTextView tvWelText4, @NonNull AppCompatTextView tvWelText5,
      @NonNull AppCompatTextView tvWelText6, @NonNull AppCompatTextView tvWelText7) {
    this.rootView = rootView;
    this.groupContainer1 = groupContainer1;
    this.groupContainer2 = groupContainer2;
    this.groupContainer3 = groupContainer3;
    this.groupContainer4 = groupContainer4;
    this.groupContainer5 = groupContainer5;
    this.groupContainer6 = groupContainer6;
    this.groupContainer7 = groupContainer7;
    this.ivWelIcon1 = ivWelIcon1;
    this.ivWelIcon2 = ivWelIcon2;
    this.ivWelIcon3 = ivWelIcon3;
    this.ivWelIcon4 = ivWelIcon4;
    this.ivWelIcon5 = ivWelIcon5;
    this.ivWelIcon6 = ivWelIcon6;
    this.ivWelIcon7 = ivWelIcon7;
    this.ivWelInfoClose = ivWelInfoClose;
    this.rvWelVipInfoList = rvWelVipInfoList;
    this.tvWelInfoTitle = tvWelInfoTitle;
    this.tvWelText1 = tvWelText1;
    this.tvWelText2 = tvWelText2;
    this.tvWelText3 = tvWelText3;
    this.tvWelText4 = tvWelText4;
    this.tvWelText5 = tvWelText5;
    this.tvWelText6 = tvWelText6;
    this.tvWelText7 = tvWelText7;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static PopWelfareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the return value as the inflated root, which bind needs. parent only
   * supplies layout params unless attachToParent adds the view, and in that case parent must not
   * be null.
   */
  @NonNull
  public static PopWelfareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_welfare_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * An error always names the earliest missing id in lookup order. For example, if iv_wel_icon2
   * and tv_wel_text5 are both absent, the message names iv_wel_icon2, and tv_wel_text5 shows up
   * only after that one is fixed. Each assignment casts the found view to its field type.
   */
  @NonNull
  public static PopWelfareInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.group_container1;
      ConstraintLayout groupContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer1 == null) {
        break missingId;
      }

      id = R.id.group_container2;
      ConstraintLayout groupContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer2 == null) {
        break missingId;
      }

      id = R.id.group_container3;
      ConstraintLayout groupContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer3 == null) {
        break missingId;
      }

      id = R.id.group_container4;
      ConstraintLayout groupContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer4 == null) {
        break missingId;
      }

      id = R.id.group_container5;
      ConstraintLayout groupContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer5 == null) {
        break missingId;
      }

      id = R.id.group_container6;
      ConstraintLayout groupContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer6 == null) {
        break missingId;
      }

      id = R.id.group_container7;
      ConstraintLayout groupContainer7 = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer7 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon1;
      RFrameLayout ivWelIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon2;
      RFrameLayout ivWelIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon3;
      RFrameLayout ivWelIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon4;
      RFrameLayout ivWelIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon5;
      RFrameLayout ivWelIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon6;
      RFrameLayout ivWelIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon6 == null) {
        break missingId;
      }

      id = R.id.iv_wel_icon7;
      RFrameLayout ivWelIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (ivWelIcon7 == null) {
        break missingId;
      }

      id = R.id.iv_wel_info_close;
      AppCompatImageView ivWelInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWelInfoClose == null) {
        break missingId;
      }

      id = R.id.rv_wel_vip_info_list;
      RecyclerView rvWelVipInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvWelVipInfoList == null) {
        break missingId;
      }

      id = R.id.tv_wel_info_title;
      AppCompatTextView tvWelInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_wel_text1;
      AppCompatTextView tvWelText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText1 == null) {
        break missingId;
      }

      id = R.id.tv_wel_text2;
      AppCompatTextView tvWelText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText2 == null) {
        break missingId;
      }

      id = R.id.tv_wel_text3;
      AppCompatTextView tvWelText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText3 == null) {
        break missingId;
      }

      id = R.id.tv_wel_text4;
      AppCompatTextView tvWelText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText4 == null) {
        break missingId;
      }

      id = R.id.tv_wel_text5;
      AppCompatTextView tvWelText5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText5 == null) {
        break missingId;
      }

      id = R.id.tv_wel_text6;
      AppCompatTextView tvWelText6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText6 == null) {
        break missingId;
      }

      id = R.id.tv_wel_text7;
      AppCompatTextView tvWelText7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelText7 == null) {
        break missingId;
      }

      // Reached only once all twenty-four lookups returned a view; a root that is not an
      // RLinearLayout throws ClassCastException at this cast.
      return new PopWelfareInfoBinding((RLinearLayout) rootView, groupContainer1, groupContainer2,
          groupContainer3, groupContainer4, groupContainer5, groupContainer6, groupContainer7,
          ivWelIcon1, ivWelIcon2, ivWelIcon3, ivWelIcon4, ivWelIcon5, ivWelIcon6, ivWelIcon7,
          ivWelInfoClose, rvWelVipInfoList, tvWelInfoTitle, tvWelText1, tvWelText2, tvWelText3,
          tvWelText4, tvWelText5, tvWelText6, tvWelText7);
    }
    // id holds the last id assigned before the break, which is the missing one; getResourceName
    // expands it to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
