/*
 * Wraps the views of the act_batch_phone layout in typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout, which then binds, or bind a view
 * tree they already have. bind looks up eight child ids in a fixed order and builds the object
 * only when every one is found. Otherwise it throws a NullPointerException naming the first id
 * that is absent, and the root must be a ConstraintLayout.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActBatchPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btReboot;

  @NonNull
  public final RTextView btRenew;

  @NonNull
  public final RTextView btReset;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlBottomContainer;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final TopBarLayout topBar;

  /**
   * Stores the references as given with no checks; bind is the path that ensures each one is
   * non-null.
   */
  public ActBatchPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btReboot,
      @NonNull RTextView btRenew, @NonNull RTextView btReset, @NonNull CheckBox cbAll,
      @NonNull SmartRefreshLayout refresh, @NonNull RelativeLayout rlBottomContainer,
      @NonNull RecyclerView rvPhoneList, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.btRenew = btRenew;
    this.btReset = btReset;
    this.cbAll = cbAll;
    this.refresh = refresh;
    this.rlBottomContainer = rlBottomContainer;
    this.rvPhoneList = rvPhoneList;
    this.topBar = topBar;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBatchPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBatchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params from
    // parent; parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_batch_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBatchPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this block at the first failed lookup, and lookups run in the order written,
    // so with both cb_all and top_bar absent the exception names cb_all.
    missingId: {
      id = R.id.bt_reboot;
      RTextView btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.bt_renew;
      RTextView btRenew = ViewBindings.findChildViewById(rootView, id);
      if (btRenew == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      RTextView btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      RelativeLayout rlBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_phone_list;
      RecyclerView rvPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Even with every child found, the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActBatchPhoneBinding((ConstraintLayout) rootView, btReboot, btRenew, btReset,
          cbAll, refresh, rlBottomContainer, rvPhoneList, topBar);
    }
    // Reached only through a break, so id holds the failed lookup's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
