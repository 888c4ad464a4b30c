/*
 * Inflates or binds item_empty_common, whose root RelativeLayout is exposed twice, as rootView and
 * as emptyCommonRoot. bind requires an ic_empty child to be found under the root before it
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

import support.ViewFinder;

public final class EmptyCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyCommonRoot;

  public EmptyCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyCommonRoot) {
    this.rootView = rootView;
    this.emptyCommonRoot = emptyCommonRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // inflate never attaches the view to parent. parent is passed only so the inflater can build
    // layout params for the root.
    View root = inflater.inflate(R.layout.item_empty_common, parent, false);
    return bind(root);
  }

  @NonNull
  public static EmptyCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as emptyCommonRoot with no id lookup, so a root that is not a
      // RelativeLayout fails with ClassCastException.
      RelativeLayout emptyCommonRoot = (RelativeLayout) rootView;

      id = R.id.ic_empty;
      AppCompatImageView icEmpty = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (icEmpty == null) {
        break missingId;
      }

      // The same RelativeLayout fills both constructor arguments, so rootView and emptyCommonRoot
      // are one object.
      return new EmptyCommonBinding(emptyCommonRoot, emptyCommonRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
