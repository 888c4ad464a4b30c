/*
 * Gives typed access to nine child views of the act_transfer_record layout, whose root is a
 * ConstraintLayout: a top bar holding an REditText and back and search icons, a RecyclerView, and
 * a RelativeLayout with amount, date and title text views. Either inflate overload builds the tree
 * and hands its root to bind, which looks up each view by id in a fixed order before calling the
 * constructor. The first id not found ends binding with an exception naming it, so every built
 * instance has all nine references set.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.REditText;

public final class ActTransferRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final REditText searchInput;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final RelativeLayout dateAndAmountLayout;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the references without checking them; bind reaches it only after all nine lookups
   * succeed.
   */
  public ActTransferRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText searchInput, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView searchButton, @NonNull ConstraintLayout topBar,
      @NonNull RecyclerView recordList, @NonNull RelativeLayout dateAndAmountLayout,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.topBar = topBar;
    this.recordList = recordList;
    this.dateAndAmountLayout = dateAndAmountLayout;
    this.amountText = amountText;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the separate addView keeps the inflated root,
    // rather than the parent, as the value given to bind.
    View root = inflater.inflate(R.layout.act_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast at construction. Short ids such as
   * iv_back and tv_title are mapped to longer field names, and the pairing depends only on the
   * order of arguments below.
   */
  @NonNull
  public static ActTransferRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id naming the first view in
    // this order that was absent.
    missingId: {
      id = R.id.et_search;
      REditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rcy_transfer_record;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.rl_date_and_amount;
      RelativeLayout dateAndAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAndAmountLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor; amountText, dateText and titleText share a
      // type, so a swap would compile and bind the wrong view.
      return new ActTransferRecordBinding((ConstraintLayout) rootView, searchInput, backButton,
          searchButton, topBar, recordList, dateAndAmountLayout, amountText, dateText, titleText);
    }
    // Only reached through a break; the readable resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
