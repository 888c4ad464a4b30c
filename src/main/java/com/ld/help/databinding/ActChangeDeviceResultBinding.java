/*
 * Binds the act_change_device_result layout, whose root is a LinearLayout, to fields for a
 * FrameLayout, two bottom LinearLayouts, a result RecyclerView, a home RTextView and a top bar.
 * inflate produces the view tree, and bind fills the fields. Six fields come from id lookups,
 * which stop at the first missing view and end in a NullPointerException naming it. rootLayout is
 * not looked up: it is the root itself, so it and rootView hold the same object.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.help.R;
import com.ruffian.library.widget.RTextView;

public final class ActChangeDeviceResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChangeDeviceResult;

  @NonNull
  public final LinearLayout lineBackBottom;

  @NonNull
  public final LinearLayout lineFaceBookBottom;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvChangeDeviceResult;

  @NonNull
  public final RTextView toBottomHome;

  @NonNull
  public final TopBarLayout topBar;

  public ActChangeDeviceResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChangeDeviceResult, @NonNull LinearLayout lineBackBottom,
      @NonNull LinearLayout lineFaceBookBottom, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvChangeDeviceResult, @NonNull RTextView toBottomHome,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.flChangeDeviceResult = flChangeDeviceResult;
    this.lineBackBottom = lineBackBottom;
    this.lineFaceBookBottom = lineFaceBookBottom;
    this.rootLayout = rootLayout;
    this.rvChangeDeviceResult = rvChangeDeviceResult;
    this.toBottomHome = toBottomHome;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.act_change_device_result, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeDeviceResultBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each missing child breaks out at once, so the exception names only the first absent id in
    // this order.
    missingId: {
      id = R.id.fl_change_device_result;
      FrameLayout flChangeDeviceResult = ViewBindings.findChildViewById(rootView, id);
      if (flChangeDeviceResult == null) {
        break missingId;
      }

      id = R.id.line_back_bottom;
      LinearLayout lineBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBackBottom == null) {
        break missingId;
      }

      id = R.id.line_face_book_bottom;
      LinearLayout lineFaceBookBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineFaceBookBottom == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused, so id still holds
      // line_face_book_bottom. A root that is not a LinearLayout throws ClassCastException at this
      // point, before the last three lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the cast; a failure here reports rv_change_device_result, not the
      // root.
      id = R.id.rv_change_device_result;
      RecyclerView rvChangeDeviceResult = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeDeviceResult == null) {
        break missingId;
      }

      id = R.id.to_bottom_home;
      RTextView toBottomHome = ViewBindings.findChildViewById(rootView, id);
      if (toBottomHome == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same reference, so either field reaches the root
      // LinearLayout.
      return new ActChangeDeviceResultBinding((LinearLayout) rootView, flChangeDeviceResult,
          lineBackBottom, lineFaceBookBottom, rootLayout, rvChangeDeviceResult, toBottomHome,
          topBar);
    }
    // Resolves the id of the failed lookup to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
