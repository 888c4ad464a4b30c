package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of R.layout.pop_sort_filter: the close icon and the four sort options (name and remaining
 * time, each ascending and descending).
 */
public final class PopSortFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNameAsc;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView tvSortAsc;

  @NonNull
  public final TextView tvSortDesc;

  public PopSortFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvNameAsc, @NonNull TextView tvNameDesc, @NonNull TextView tvSortAsc, @NonNull TextView tvSortDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNameAsc = tvNameAsc;
    this.tvNameDesc = tvNameDesc;
    this.tvSortAsc = tvSortAsc;
    this.tvSortDesc = tvSortDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order and throws naming the first one that is missing.
   */
  @NonNull
  public static PopSortFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_name_asc;
      TextView tvNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAsc == null) {
        break missingId;
      }

      id = R.id.tv_name_desc;
      TextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_sort_asc;
      TextView tvSortAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortAsc == null) {
        break missingId;
      }

      id = R.id.tv_sort_desc;
      TextView tvSortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortDesc == null) {
        break missingId;
      }

      return new PopSortFilterBinding((FrameLayout) rootView, ivClose, tvNameAsc, tvNameDesc, tvSortAsc, tvSortDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
