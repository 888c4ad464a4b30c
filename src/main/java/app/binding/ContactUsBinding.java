/*
 * Holds a FrameLayout root and the contact-us RTextView it contains, both stored exactly as the
 * constructor receives them; getRoot returns the FrameLayout so the binding can be used wherever a
 * plain View is expected.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** View 绑定类，消除 findViewById 样板代码 */
public final class ContactUsBinding implements ViewBinding {
  @NonNull public final FrameLayout root;
  @NonNull public final RTextView contactUsView;

  public ContactUsBinding(
      @NonNull FrameLayout rootView,
      @NonNull RTextView tvContactUs
      ) {
    this.root = rootView;
    this.contactUsView = tvContactUs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
