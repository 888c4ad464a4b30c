/*
 * Binds pop_mobile_data_tips. bind takes an inflated root, casts it to RLinearLayout, and looks up
 * three RTextViews beneath it, passing them straight to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MobileTipBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView rtvPopMobileTip;

  @NonNull
  public final RTextView tvPopMobileCancel;

  @NonNull
  public final RTextView tvPopMobileConn;

  public MobileTipBinding(@NonNull RLinearLayout rootView, @NonNull RTextView rtvPopMobileTip,
      @NonNull RTextView tvPopMobileCancel, @NonNull RTextView tvPopMobileConn) {
    this.rootView = rootView;
    this.rtvPopMobileTip = rtvPopMobileTip;
    this.tvPopMobileCancel = tvPopMobileCancel;
    this.tvPopMobileConn = tvPopMobileConn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /**
   * Binds the views of pop_mobile_data_tips under rootView.
   */
  @NonNull
  public static MobileTipBinding bind(@NonNull View rootView) {
    // findChildViewById is generic, so each result gets the RTextView type inferred from the
    // constructor parameter. It searches only the descendants of rootView, and each result is
    // passed on exactly as returned.
    return new MobileTipBinding((RLinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.rtv_pop_mobile_tip),
        ViewBindings.findChildViewById(rootView, R.id.tv_pop_mobile_cancel),
        ViewBindings.findChildViewById(rootView, R.id.tv_pop_mobile_conn));
  }
}
