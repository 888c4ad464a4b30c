package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;

/**
 * Binding of the lock screen (R.layout.activity_screen_lock) as LockScreenActivity uses it: the
 * six one-digit password boxes, the title, content and forget-password texts and the top bar.
 * Built by ScreenLockBindingInflater.
 */
public final class ActivityScreenLockBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final REditText tvPwd1;

  @NonNull
  public final REditText tvPwd2;

  @NonNull
  public final REditText tvPwd3;

  @NonNull
  public final REditText tvPwd4;

  @NonNull
  public final REditText tvPwd5;

  @NonNull
  public final REditText tvPwd6;

  @NonNull
  public final AppCompatTextView tvScreenLockContent;

  @NonNull
  public final AppCompatTextView tvScreenLockTitle;

  public ActivityScreenLockBinding(@NonNull RConstraintLayout rootView,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvForgetPassword,
      @NonNull REditText tvPwd1, @NonNull REditText tvPwd2, @NonNull REditText tvPwd3,
      @NonNull REditText tvPwd4, @NonNull REditText tvPwd5, @NonNull REditText tvPwd6,
      @NonNull AppCompatTextView tvScreenLockContent,
      @NonNull AppCompatTextView tvScreenLockTitle) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPwd1 = tvPwd1;
    this.tvPwd2 = tvPwd2;
    this.tvPwd3 = tvPwd3;
    this.tvPwd4 = tvPwd4;
    this.tvPwd5 = tvPwd5;
    this.tvPwd6 = tvPwd6;
    this.tvScreenLockContent = tvScreenLockContent;
    this.tvScreenLockTitle = tvScreenLockTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
