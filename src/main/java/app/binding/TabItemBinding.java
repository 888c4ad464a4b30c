/*
 * Holds a tab item whose root is an RFrameLayout, plus a separate container RFrameLayout and a
 * title RTextView. Everything comes in through the constructor with no lookup, and getRoot returns
 * the root field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/** View 绑定类，消除 findViewById 样板代码 */
public final class TabItemBinding implements ViewBinding {
  @NonNull public final RFrameLayout root;
  @NonNull public final RFrameLayout containerView;
  @NonNull public final RTextView titleView;

  public TabItemBinding(
      @NonNull RFrameLayout rootView,
      @NonNull RFrameLayout viewItemTabContainer,
      @NonNull RTextView viewItemTabTitle
      ) {
    this.root = rootView;
    this.containerView = viewItemTabContainer;
    this.titleView = viewItemTabTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
