/*
 * Inflates or binds the dialog_cancel_subscribe layout. inflate builds the view tree detached,
 * optionally adds it to parent, and then hands it to bind. bind looks up the two required text
 * views and throws with the missing view's resource name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;

import com.ruffian.library.widget.RConstraintLayout;

public final class CancelBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCancelSub;

  public CancelBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCancelSub) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelSub = tvCancelSub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false and the view is added afterwards. This way inflate
    // returns the inflated root itself rather than parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_cancel_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view that was
    // not found. For example, a layout without tv_cancel_sub reaches the throw with id equal to
    // R.id.tv_cancel_sub, and the message ends with that id's full resource name.
    missingId: {
      id = R.id.tv_cancel;
      // findChildViewById searches only the descendants of rootView, so the root itself can never
      // match.
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sub;
      AppCompatTextView tvCancelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSub == null) {
        break missingId;
      }

      return new CancelBinding((RConstraintLayout) rootView, tvCancel, tvCancelSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
