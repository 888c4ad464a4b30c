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
  @NonNull public final LdItalicTabTitleView titleView;
  @NonNull public final AppCompatTextView proLabelView;
  @NonNull public final AppCompatImageView underlineView;

  /**
   * Stores the root, tab title, "Pro" label and underline as given (R.layout.view_item_tab_line).
   * There is no lookup, so all four must come from the same layout.
   */
  public ProTabItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LdItalicTabTitleView viewItemTabTitle,
      @NonNull AppCompatTextView viewTabProLabel,
      @NonNull AppCompatImageView viewTabUnderline
      ) {
    this.root = rootView;
    this.titleView = viewItemTabTitle;
    this.proLabelView = viewTabProLabel;
    this.underlineView = viewTabUnderline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
