/*
 * Binds a tab item with a title and an indicator image under an RFrameLayout root. inflate creates
 * the view_item_tab layout with no parent and passes it to bind, which finds the title and
 * indicator by id and uses the root itself as the container view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import support.ViewFinder;

/** View 绑定类，消除 findViewById 样板代码 */
public final class TabItemIndicatorBinding implements ViewBinding {
  @NonNull public final RFrameLayout root;
  @NonNull public final RFrameLayout containerView;
  @NonNull public final RTextView titleView;
  @NonNull public final AppCompatImageView indicatorView;

  public TabItemIndicatorBinding(
      @NonNull RFrameLayout rootView,
      @NonNull RFrameLayout viewItemTabContainer,
      @NonNull RTextView viewItemTabTitle,
      @NonNull AppCompatImageView viewTabIndicator
      ) {
    this.root = rootView;
    this.containerView = viewItemTabContainer;
    this.titleView = viewItemTabTitle;
    this.indicatorView = viewTabIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TabItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {

    // With a null parent nothing is attached and the root's own layout params from XML are not
    // applied; the caller must add the returned root to a parent itself.
    View rootView = inflater.inflate(R.layout.view_item_tab, null, false);
    return bind(rootView);
  }

  @NonNull
  public static TabItemIndicatorBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.view_item_tab_title;
      RTextView viewItemTabTitle = (RTextView) ViewFinder.findChildView(id, rootView);
      if (viewItemTabTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_indicator;
      AppCompatImageView viewTabIndicator = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (viewTabIndicator == null) {
        break missingId;
      }

      // No id lookup is done for the container: the root view is passed both as root and as
      // containerView, after an unchecked cast to RFrameLayout.
      return new TabItemIndicatorBinding((RFrameLayout) rootView, (RFrameLayout) rootView, viewItemTabTitle, viewTabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
