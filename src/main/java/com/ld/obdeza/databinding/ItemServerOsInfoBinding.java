/*
 * Binds the item_server_os_info layout: a LinearLayoutCompat root holding a ServerListUIView, an
 * AndroidVersionView and a text view. inflate creates the view and calls bind. bind looks them up
 * as mrs_local, then systemVersion, then tvAndroidVersion, and stops at the first absent one by
 * throwing with its resource name. The holder is built only when all three are found.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ServerListUIView;

public final class ItemServerOsInfoBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AndroidVersionView androidVersionView;

  @NonNull
  public final AppCompatTextView androidVersionText;

  @NonNull
  public final ServerListUIView serverList;

  /**
   * The parameter order (serverList second) differs from the order the fields are declared in, so
   * positional arguments must follow this signature, not the field list.
   */
  public ItemServerOsInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ServerListUIView serverList, @NonNull AndroidVersionView androidVersionView,
      @NonNull AppCompatTextView androidVersionText) {
    this.rootView = rootView;
    this.androidVersionView = androidVersionView;
    this.androidVersionText = androidVersionText;
    this.serverList = serverList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerOsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerOsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by the explicit addView below,
    // and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_server_os_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerOsInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.mrs_local;
      // The server list is checked first, so if several ids are absent the error names mrs_local.
      ServerListUIView serverList = ViewBindings.findChildViewById(rootView, id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.systemVersion;
      AndroidVersionView androidVersionView = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionView == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      AppCompatTextView androidVersionText = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionText == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; arguments follow the constructor's order,
      // with serverList before the two version views.
      return new ItemServerOsInfoBinding((LinearLayoutCompat) rootView, serverList,
          androidVersionView, androidVersionText);
    }
    // id holds whichever of the three ids failed last, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
