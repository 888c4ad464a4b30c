package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * ViewBinding over an RLinearLayout root, which getRoot() returns. The logo image and the three
 * text views passed to the constructor are accepted but not stored.
 */
public final class RootLinearBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout root;

  public RootLinearBinding(@NonNull RLinearLayout rootView, @NonNull RImageView imgLogo,
      @NonNull RTextView tvApiUrl, @NonNull RTextView btnForceOffline,
      @NonNull RTextView tvTitle) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
