/*
 * Checks that a load-error view tree contains four children: btn_retry, iv_error_icon,
 * progress_loading and tv_error_msg. Each lookup is a presence test that throws with the missing
 * id's resource name. The returned binding holds only the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

import support.ViewFinder;

public final class LoadErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoadErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and id tracks the current one. A tree lacking both iv_error_icon
      // and tv_error_msg is therefore reported as missing iv_error_icon.
      id = R.id.btn_retry;
      TextView btnRetry = (TextView) ViewFinder.find(id, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = (ImageView) ViewFinder.find(id, rootView);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewFinder.find(id, rootView);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewFinder.find(id, rootView);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children have been found.
      return new LoadErrorBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
