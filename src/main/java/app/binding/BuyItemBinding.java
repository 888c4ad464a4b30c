/*
 * Holds the views of one buy-item row: a ConstraintLayout root, a badge image and a title text,
 * all passed in directly by the constructor with no lookup or null check. getRoot hands back that
 * same root for callers that need the top-level view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View 绑定类，消除 findViewById 样板代码 */
public final class BuyItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final AppCompatImageView badgeView;
  @NonNull public final AppCompatTextView titleView;
  public BuyItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView viewBuyItemBadge,
      @NonNull AppCompatTextView viewBuyItemTitle
      ) {
    this.root = rootView;
    this.badgeView = viewBuyItemBadge;
    this.titleView = viewBuyItemTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
