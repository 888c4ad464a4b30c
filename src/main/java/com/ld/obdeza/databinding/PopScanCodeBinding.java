/*
 * Inflates pop_scan_code and binds its RelativeLayout root plus five child views found by id. Both
 * inflate overloads end in bind, which either returns a binding with every view present or throws
 * NullPointerException naming the first missing id. The content field is not looked up: it is the
 * root itself, so content and rootView are one object.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopScanCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  /**
   * Same object as rootView; bind assigns it from the cast root and never searches for it.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RTextView selectCode;

  @NonNull
  public final RTextView selectPic;

  @NonNull
  public final AppCompatTextView tvCamera;

  @NonNull
  public final AppCompatTextView tvPic;

  public PopScanCodeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView cancel,
      @NonNull RelativeLayout content, @NonNull RTextView selectCode, @NonNull RTextView selectPic,
      @NonNull AppCompatTextView tvCamera, @NonNull AppCompatTextView tvPic) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.selectCode = selectCode;
    this.selectPic = selectPic;
    this.tvCamera = tvCamera;
    this.tvPic = tvPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects; attaching is
    // done below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopScanCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // No lookup here, so id keeps cancel's value and no break can follow. The cast runs after
      // cancel is found, so a root that is not a RelativeLayout fails here with ClassCastException
      // before select_code is checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.select_code;
      RTextView selectCode = ViewBindings.findChildViewById(rootView, id);
      if (selectCode == null) {
        break missingId;
      }

      id = R.id.select_pic;
      RTextView selectPic = ViewBindings.findChildViewById(rootView, id);
      if (selectPic == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      AppCompatTextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      AppCompatTextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded for
      // content.
      return new PopScanCodeBinding((RelativeLayout) rootView, cancel, content, selectCode,
          selectPic, tvCamera, tvPic);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
