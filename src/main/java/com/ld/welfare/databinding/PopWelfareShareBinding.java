/*
 * View binding for the share popup layout, holding the root FrameLayout and five child views
 * looked up by id. inflate inflates pop_welfare_share and passes the root to bind;
 * PopWelfareShare.onCreate calls bind directly on the popup's implementation view.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.welfare.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class PopWelfareShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RFrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RLinearLayout llFacebook;

  @NonNull
  public final RLinearLayout llLine;

  @NonNull
  public final TextView tvContent;

  private PopWelfareShareBinding(@NonNull FrameLayout rootView, @NonNull RFrameLayout flContent,
      @NonNull ImageView ivClose, @NonNull RLinearLayout llFacebook,
      @NonNull RLinearLayout llLine, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.llFacebook = llFacebook;
    this.llLine = llLine;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWelfareShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWelfareShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false lets the parent supply layout params without
    // attaching the view; the root is added by hand below only when the caller asks for it.
    View root = inflater.inflate(R.layout.pop_welfare_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWelfareShareBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so the exception can name the first view that is
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block past the constructor to the error path.
    // For example, if ivClose is absent, id is still R.id.ivClose and the message names that
    // resource.
    missingId: {
      id = R.id.flContent;
      RFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFacebook;
      RLinearLayout llFacebook = rootView.findViewById(id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.llLine;
      RLinearLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PopWelfareShareBinding((FrameLayout) rootView, flContent, ivClose, llFacebook,
          llLine, tvContent);
    }
    // getResourceName returns the full package:type/name form, which is what the error message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
