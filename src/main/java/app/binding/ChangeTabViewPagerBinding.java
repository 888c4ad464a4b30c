/*
 * Binds a tab layout whose root is a ConstraintLayout holding a MagicIndicator and a ViewPager2.
 * inflate builds the layout, appends it to a LinearLayoutCompat parent when one is given, and
 * hands it to bind, which looks up both children and fails fast if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import support.ViewFinder;

/** View 绑定类，消除 findViewById 样板代码 */
public final class ChangeTabViewPagerBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MagicIndicator indicatorView;
  @NonNull public final ViewPager2 phonePayVp;

  public ChangeTabViewPagerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator phonePayTab,
      @NonNull ViewPager2 phonePayVp
      ) {
    this.root = rootView;
    this.indicatorView = phonePayTab;
    this.phonePayVp = phonePayVp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ChangeTabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayoutCompat parent) {
    // attachToRoot is false, but the parent's layout params are still applied. The view is then
    // added explicitly on the next line when a parent is given.
    View rootView = inflater.inflate(R.layout.view_ld_change_tab_viewpager, parent, false);
    if (parent != null) parent.addView(rootView);

    return bind(rootView);
  }

  @NonNull
  public static ChangeTabViewPagerBinding bind(@NonNull View rootView) {

    // id is reassigned just before each lookup, so when a lookup fails and control breaks out of
    // the labeled block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.phone_pay_tab;
      MagicIndicator phonePayTab = (MagicIndicator) ViewFinder.findChildView(id, rootView);
      if (phonePayTab == null) {
        break missingId;
      }

      id = R.id.phone_pay_vp;
      ViewPager2 phonePayVp = (ViewPager2) ViewFinder.findChildView(id, rootView);
      if (phonePayVp == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new ChangeTabViewPagerBinding((ConstraintLayout) rootView, phonePayTab, phonePayVp);
    }
    // Example: if phone_pay_vp is absent, id still holds R.id.phone_pay_vp and the message ends
    // with its full resource name in the form package:id/phone_pay_vp. If both views are missing,
    // the indicator is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
