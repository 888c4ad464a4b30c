/*
 * Holds an RFrameLayout root and seven dialog children that the caller has already found. It
 * offers no bind or inflate, only storage and getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final AppCompatTextView bottom;

  @NonNull
  public final AppCompatTextView btnLeft;

  /**
   * btnRight is an image view here, not a text view, so it takes drawables rather than text.
   */
  @NonNull
  public final AppCompatImageView btnRight;

  /**
   * ivIcon is typed only as View, so image calls on it need a cast by the caller.
   */
  @NonNull
  public final View ivIcon;

  @NonNull
  public final AppCompatTextView line;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTip;

  public DialogBinding(@NonNull RFrameLayout rootView, @NonNull AppCompatTextView bottom,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatImageView btnRight,
      @NonNull View ivIcon, @NonNull AppCompatTextView line, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
