package com.ld.share.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.share.R;

/**
 * Binding for R.layout.pop_web_active_share: the share poster and the Facebook, Line and
 * copy-link entries below it.
 */
public final class PopWebActiveShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSharePoster;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llcopylink;

  private PopWebActiveShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSharePoster, @NonNull LinearLayout llFacebook,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llcopylink) {
    this.rootView = rootView;
    this.ivSharePoster = ivSharePoster;
    this.llFacebook = llFacebook;
    this.llLine = llLine;
    this.llcopylink = llcopylink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWebActiveShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_share_poster;
      AppCompatImageView ivSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePoster == null) {
        break missingId;
      }

      id = R.id.llFacebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.llcopylink;
      LinearLayout llcopylink = ViewBindings.findChildViewById(rootView, id);
      if (llcopylink == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new PopWebActiveShareBinding((LinearLayout) rootView, ivSharePoster, llFacebook,
          llLine, llcopylink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
