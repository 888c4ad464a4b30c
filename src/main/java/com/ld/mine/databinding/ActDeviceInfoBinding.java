/*
 * Binds the act_device_info layout, a LinearLayoutCompat root with a text view and a TopBarLayout.
 * inflate builds the tree without attaching it, adds it to the parent when asked, and calls bind.
 * bind looks up device_info_text and then top_bar by ID. If either lookup returns null, the
 * labelled block ends early and a NullPointerException names that view's ID, because id still
 * holds the value set just before the failed lookup.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

public final class ActDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView deviceInfoText;

  @NonNull
  public final TopBarLayout topBar;

  public ActDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView deviceInfoText, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.deviceInfoText = deviceInfoText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root the layout itself; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.act_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.device_info_text;
      AppCompatTextView deviceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoText == null) {
        break missingId;
      }

      // top_bar is checked only after device_info_text is found, so when both are absent the
      // message names device_info_text.
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayoutCompat for this cast.
      return new ActDeviceInfoBinding((LinearLayoutCompat) rootView, deviceInfoText, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
