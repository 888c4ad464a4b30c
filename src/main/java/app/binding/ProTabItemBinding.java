package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.LdItalicTabTitleView;

/** View 绑定类，消除 findViewById 样板代码 */
public final class ProTabItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final LdItalicTabTitleView lineContainerView;
  @NonNull public final AppCompatTextView titleView;
  @NonNull public final AppCompatImageView proLabelView;

  /**
   * Stores the root, tab title view, title and label as given. There is no lookup, so all four
   * must come from the same layout.
   */
  public ProTabItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LdItalicTabTitleView viewItemTabLineContainer,
      @NonNull AppCompatTextView viewItemTabTitle,
      @NonNull AppCompatImageView viewTabProLabel
      ) {
    this.root = rootView;
    this.lineContainerView = viewItemTabLineContainer;
    this.titleView = viewItemTabTitle;
    this.proLabelView = viewTabProLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
