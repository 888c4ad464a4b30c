/*
 * Gives typed access to the pop_ip_proxy_menu layout: an RLinearLayout root and four menu text
 * views. inflate builds the tree from the layout and passes its root to bind. bind finds each text
 * view by id in order and constructs the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopIpProxyMenuBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMenuAddIp;

  @NonNull
  public final AppCompatTextView tvMenuBatchBind;

  @NonNull
  public final AppCompatTextView tvMenuBatchUnbind;

  @NonNull
  public final AppCompatTextView tvMenuCheckProxy;

  public PopIpProxyMenuBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView tvMenuAddIp, @NonNull AppCompatTextView tvMenuBatchBind,
      @NonNull AppCompatTextView tvMenuBatchUnbind, @NonNull AppCompatTextView tvMenuCheckProxy) {
    this.rootView = rootView;
    this.tvMenuAddIp = tvMenuAddIp;
    this.tvMenuBatchBind = tvMenuBatchBind;
    this.tvMenuBatchUnbind = tvMenuBatchUnbind;
    this.tvMenuCheckProxy = tvMenuCheckProxy;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIpProxyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIpProxyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root rather than the parent.
    // Attaching, if requested, is done by hand on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_ip_proxy_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIpProxyMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it tried, so the
    // code after the block reports that exact id.
    missingId: {
      id = R.id.tv_menu_add_ip;
      AppCompatTextView tvMenuAddIp = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuAddIp == null) {
        break missingId;
      }

      id = R.id.tv_menu_batch_bind;
      AppCompatTextView tvMenuBatchBind = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBatchBind == null) {
        break missingId;
      }

      id = R.id.tv_menu_batch_unbind;
      AppCompatTextView tvMenuBatchUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBatchUnbind == null) {
        break missingId;
      }

      id = R.id.tv_menu_check_proxy;
      AppCompatTextView tvMenuCheckProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCheckProxy == null) {
        break missingId;
      }

      // The root must be an RLinearLayout for this cast to succeed.
      return new PopIpProxyMenuBinding((RLinearLayout) rootView, tvMenuAddIp, tvMenuBatchBind,
          tvMenuBatchUnbind, tvMenuCheckProxy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
