/*
 * Binds the frag_upload_app layout. Under a LinearLayout root it exposes an RFrameLayout, a
 * LinearLayout, a RecyclerView and a text view, and it also exposes the root a second time as
 * rootContainer. inflate builds the tree and passes its root to bind. bind looks up four children
 * by id and throws with the resource name of the first one missing. Otherwise it builds the
 * instance with the root in both root fields.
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

public final class FragUploadAppBinding implements ViewBinding {
  /**
   * The same view object as rootContainer when the binding comes from bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RFrameLayout btnUploadApp;

  @NonNull
  public final LinearLayout lineBottom;

  /**
   * Not looked up as a child; bind takes it from the root view itself.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final AppCompatTextView tvUploadApp;

  public FragUploadAppBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout btnUploadApp,
      @NonNull LinearLayout lineBottom, @NonNull LinearLayout rootContainer,
      @NonNull RecyclerView rvApp, @NonNull AppCompatTextView tvUploadApp) {
    this.rootView = rootView;
    this.btnUploadApp = btnUploadApp;
    this.lineBottom = lineBottom;
    this.rootContainer = rootContainer;
    this.rvApp = rvApp;
    this.tvUploadApp = tvUploadApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUploadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so addView below is the only attach step, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_upload_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUploadAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.btn_upload_app;
      RFrameLayout btnUploadApp = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadApp == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // The root is used directly, so this step has no lookup and no null check, and a
      // missing-view error can never name it. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // Lookups resume after the root step, so id is updated again before this search.
      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.tv_upload_app;
      AppCompatTextView tvUploadApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadApp == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootContainer, so getRoot and rootContainer
      // return the same view.
      return new FragUploadAppBinding((LinearLayout) rootView, btnUploadApp, lineBottom,
          rootContainer, rvApp, tvUploadApp);
    }
    // Only a break reaches here, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
