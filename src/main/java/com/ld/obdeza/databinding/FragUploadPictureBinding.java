/*
 * Maps R.layout.frag_upload_picture, a LinearLayout root, to four typed children: an RFrameLayout
 * button, a bottom LinearLayout, a RecyclerView and a text view. inflate always goes through bind,
 * which resolves these in declaration order and returns a binding only when all four exist.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

public final class FragUploadPictureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RFrameLayout btnUploadPicture;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final AppCompatTextView tvUploadFile;

  public FragUploadPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RFrameLayout btnUploadPicture, @NonNull LinearLayout lineBottom,
      @NonNull RecyclerView rvPicture, @NonNull AppCompatTextView tvUploadFile) {
    this.rootView = rootView;
    this.btnUploadPicture = btnUploadPicture;
    this.lineBottom = lineBottom;
    this.rvPicture = rvPicture;
    this.tvUploadFile = tvUploadFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes a null parent, so the root gets no parent-derived layout
    // params. With a parent and false, the params are applied but attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.frag_upload_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUploadPictureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies the lookup that
    // failed.
    missingId: {
      id = R.id.btn_upload_picture;
      RFrameLayout btnUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPicture == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tv_upload_file;
      AppCompatTextView tvUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      return new FragUploadPictureBinding((LinearLayout) rootView, btnUploadPicture, lineBottom,
          rvPicture, tvUploadFile);
    }
    // Example: with btn_upload_picture and line_bottom present but rv_picture missing, the break
    // leaves id at R.id.rv_picture. tv_upload_file is then never searched, and the message names
    // rv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
