/*
 * Binds the frag_authorize_phone_list layout, a LinearLayout root holding a RecyclerView, a
 * CheckBox, a ConstraintLayout bar and two text views. inflate builds the tree and passes it to
 * bind, which resolves the five children by id and throws a NullPointerException naming the first
 * one missing. The binding only holds these references; wiring their behaviour is left to callers.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class FragAuthorizePhoneListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelShareNow;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clBatchBottomBar;

  @NonNull
  public final RecyclerView rvAuthorizePhoneList;

  @NonNull
  public final AppCompatTextView tvSelectCount;

  /**
   * Accepts the views without checking them; use bind to get a binding whose views are known to be
   * present.
   */
  public FragAuthorizePhoneListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancelShareNow, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout clBatchBottomBar, @NonNull RecyclerView rvAuthorizePhoneList,
      @NonNull AppCompatTextView tvSelectCount) {
    this.rootView = rootView;
    this.btnCancelShareNow = btnCancelShareNow;
    this.cbSelectAll = cbSelectAll;
    this.clBatchBottomBar = clBatchBottomBar;
    this.rvAuthorizePhoneList = rvAuthorizePhoneList;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthorizePhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent only for layout params; the addView
    // below attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.frag_authorize_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthorizePhoneListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go button, checkbox, bar, list, count. For example, with the first three present
      // and the list missing, the count view is never looked up and the message names
      // rv_authorize_phone_list.
      id = R.id.btn_cancel_share_now;
      AppCompatTextView btnCancelShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelShareNow == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_batch_bottom_bar;
      ConstraintLayout clBatchBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBatchBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_authorize_phone_list;
      RecyclerView rvAuthorizePhoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthorizePhoneList == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      AppCompatTextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FragAuthorizePhoneListBinding((LinearLayout) rootView, btnCancelShareNow,
          cbSelectAll, clBatchBottomBar, rvAuthorizePhoneList, tvSelectCount);
    }
    // Reached only after a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
