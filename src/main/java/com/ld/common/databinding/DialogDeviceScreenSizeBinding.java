/*
 * Holds references to the dialog_device_screen_size layout: an RLinearLayout root and three
 * AppCompatTextView fields named tv916, tvCancel and tvFullScreen. inflate builds the tree and
 * delegates to bind. bind checks each child id in turn and either returns a fully populated
 * instance or throws, naming the missing id.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogDeviceScreenSizeBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tv916;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFullScreen;

  public DialogDeviceScreenSizeBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView tv916, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFullScreen) {
    this.rootView = rootView;
    this.tv916 = tv916;
    this.tvCancel = tvCancel;
    this.tvFullScreen = tvFullScreen;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceScreenSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceScreenSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind always receives the layout's own root.
    // When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_screen_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceScreenSizeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Lookups go tv_9_16, tv_cancel, tv_full_screen. A null from any of them jumps past the return
    // to the throw, carrying that id.
    missingId: {
      id = R.id.tv_9_16;
      AppCompatTextView tv916 = ViewBindings.findChildViewById(rootView, id);
      if (tv916 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      AppCompatTextView tvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      return new DialogDeviceScreenSizeBinding((RLinearLayout) rootView, tv916, tvCancel,
          tvFullScreen);
    }
    // The id left in the variable is the first one whose lookup returned null, and it is converted
    // here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
