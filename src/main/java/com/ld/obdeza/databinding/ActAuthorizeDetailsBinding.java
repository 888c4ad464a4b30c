/*
 * Holds typed references to the views of the act_authorize_details layout, so callers can reach
 * them without repeated lookups. inflate always inflates detached, attaches by hand when asked,
 * and passes the root to bind. bind looks up each required child by id in a fixed order and stops
 * at the first one missing, throwing a NullPointerException that names its resource. A binding
 * returned by bind therefore never holds a null field.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActAuthorizeDetailsBinding implements ViewBinding {
  /**
   * The id of the btn_cancel_authorize.
   */
  @NonNull
  public final RTextView btnCancelAuthorize;

  /**
   * The id of the loading_progress.
   */
  @NonNull
  public final LinearLayout loadingProgress;

  /**
   * The layout's root itself, not a looked-up child; bind casts the view it is given to fill this
   * field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The id of the top_bar.
   */
  @NonNull
  public final TopBarLayout topBar;

  /**
   * The id of the tv_authorize_end_time.
   */
  @NonNull
  public final AppCompatTextView tvAuthorizeEndTime;

  /**
   * The id of the tv_authorize_start_time.
   */
  @NonNull
  public final AppCompatTextView tvAuthorizeStartTime;

  /**
   * The id of the tv_authorize_user.
   */
  @NonNull
  public final AppCompatTextView tvAuthorizeUser;

  /**
   * The id of the tv_authorize_user_id.
   */
  @NonNull
  public final AppCompatTextView tvAuthorizeUserId;

  /**
   * The id of the tv_device_id.
   */
  @NonNull
  public final AppCompatTextView tvDeviceId;

  /**
   * The id of the tv_yun_phone.
   */
  @NonNull
  public final AppCompatTextView tvObdeZa;

  /**
   * Stores views that were already found, with no checks; bind is where their presence is
   * verified.
   */
  public ActAuthorizeDetailsBinding(@NonNull LinearLayout rootLayout,
      @NonNull RTextView btnCancelAuthorize, @NonNull LinearLayout loadingProgress,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvAuthorizeEndTime,
      @NonNull AppCompatTextView tvAuthorizeStartTime, @NonNull AppCompatTextView tvAuthorizeUser,
      @NonNull AppCompatTextView tvAuthorizeUserId, @NonNull AppCompatTextView tvDeviceId,
      @NonNull AppCompatTextView tvObdeZa) {
    this.rootLayout = rootLayout;
    this.btnCancelAuthorize = btnCancelAuthorize;
    this.loadingProgress = loadingProgress;
    this.topBar = topBar;
    this.tvAuthorizeEndTime = tvAuthorizeEndTime;
    this.tvAuthorizeStartTime = tvAuthorizeStartTime;
    this.tvAuthorizeUser = tvAuthorizeUser;
    this.tvAuthorizeUserId = tvAuthorizeUserId;
    this.tvDeviceId = tvDeviceId;
    this.tvObdeZa = tvObdeZa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view, which is the one to pass to setContentView or add to a parent.
    return rootLayout;
  }

  @NonNull
  public static ActAuthorizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAuthorizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout root. Attaching through inflate would
    // return the parent instead, which bind would then cast and treat as the root.
    View root = inflater.inflate(R.layout.act_authorize_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAuthorizeDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was absent.
    int id;
    // Labelled block: any break skips the return and falls through to the error below.
    missingId: {
      id = R.id.btn_cancel_authorize;
      RTextView btnCancelAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAuthorize == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LinearLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_authorize_end_time;
      AppCompatTextView tvAuthorizeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeEndTime == null) {
        break missingId;
      }

      id = R.id.tv_authorize_start_time;
      AppCompatTextView tvAuthorizeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeStartTime == null) {
        break missingId;
      }

      id = R.id.tv_authorize_user;
      AppCompatTextView tvAuthorizeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeUser == null) {
        break missingId;
      }

      id = R.id.tv_authorize_user_id;
      AppCompatTextView tvAuthorizeUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeUserId == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      // The field name differs from the id it is found by.
      id = R.id.tv_yun_phone;
      AppCompatTextView tvObdeZa = ViewBindings.findChildViewById(rootView, id);
      if (tvObdeZa == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast expects a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ActAuthorizeDetailsBinding((LinearLayout) rootView, btnCancelAuthorize,
          loadingProgress, topBar, tvAuthorizeEndTime, tvAuthorizeStartTime, tvAuthorizeUser,
          tvAuthorizeUserId, tvDeviceId, tvObdeZa);
    }
    // Turns the numeric id into its full resource name for the message, in the package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
