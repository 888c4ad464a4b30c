/*
 * Gives typed access to the R.layout.head_select_with_area tree: an RLinearLayout holding a
 * LinearLayoutCompat version container, a ServerListUIView, an AndroidVersionView and a text view.
 * Construction goes from inflate to bind. bind finds each of the four children under the root and
 * returns them with the root, or throws naming the first one not found.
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
import com.ruffian.library.widget.RLinearLayout;

public final class HeadSelectWithAreaBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerAndroidVersion;

  @NonNull
  public final ServerListUIView mrsLocal;

  @NonNull
  public final AndroidVersionView systemVersion;

  @NonNull
  public final AppCompatTextView tvAndroidVersion;

  public HeadSelectWithAreaBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayoutCompat containerAndroidVersion, @NonNull ServerListUIView mrsLocal,
      @NonNull AndroidVersionView systemVersion, @NonNull AppCompatTextView tvAndroidVersion) {
    this.rootView = rootView;
    this.containerAndroidVersion = containerAndroidVersion;
    this.mrsLocal = mrsLocal;
    this.systemVersion = systemVersion;
    this.tvAndroidVersion = tvAndroidVersion;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadSelectWithAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSelectWithAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true, in which case parent must be
    // non-null for the addView.
    View root = inflater.inflate(R.layout.head_select_with_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSelectWithAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids in this layout mix camelCase and snake_case, so R.id.containerAndroidVersion and
      // R.id.mrs_local must match the layout resource exactly as spelled.
      id = R.id.containerAndroidVersion;
      LinearLayoutCompat containerAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (containerAndroidVersion == null) {
        break missingId;
      }

      id = R.id.mrs_local;
      // The generic lookup returns whatever view carries this id, cast to the declared type. If
      // the view with mrs_local is not a ServerListUIView, this assignment throws a
      // ClassCastException instead of reaching the missing-id error.
      ServerListUIView mrsLocal = ViewBindings.findChildViewById(rootView, id);
      if (mrsLocal == null) {
        break missingId;
      }

      id = R.id.systemVersion;
      AndroidVersionView systemVersion = ViewBindings.findChildViewById(rootView, id);
      if (systemVersion == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      AppCompatTextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is an RLinearLayout. All four children are
      // known to be non-null at this point.
      return new HeadSelectWithAreaBinding((RLinearLayout) rootView, containerAndroidVersion,
          mrsLocal, systemVersion, tvAndroidVersion);
    }
    // Example: if only tvAndroidVersion is missing, three lookups succeed first and the message
    // names tvAndroidVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
