/*
 * Inflates the renew screen layout and builds a RenewActivityBinding from it, checking each
 * required child view in a fixed order. The checks stop at the first missing view. Because id
 * always holds the view currently being looked up, the exception names exactly that view. The
 * included subscription price container is wrapped by SubscriptionBinding.bind before it is passed
 * on. The layout root must be a ConstraintLayout, since it is cast to one for the binding.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import kotlin.jvm.functions.Function1;

import support.ViewFinder;
import ui.binding3.RenewActivityBinding;
import ui.binding3.SubscriptionBinding;

/**
 * Typed as Function1 from LayoutInflater to RenewActivityBinding, so callers get the binding
 * without casting.
 */
public final class RenewLayoutBinder implements Function1<LayoutInflater, RenewActivityBinding> {
    @Override
    public final RenewActivityBinding invoke(final LayoutInflater obj) {
        // Inflated detached (null parent, attachToRoot false), so no container supplies layout
        // params to the root.
        final View inflate = obj.inflate(R.layout.act_renew, null, false);
        int id = R.id.cl_renew_bottom;
        // The bottom container is only checked for presence and is not kept in the binding.
        if (((ConstraintLayout)ViewFinder.findView(id, inflate)) != null) {
            id = R.id.fl_renew_device_item;
            final RFrameLayout rFrameLayout = (RFrameLayout)ViewFinder.findView(id, inflate);
            if (rFrameLayout != null) {
                id = R.id.ig_select_desc;
                final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewFinder.findView(id, inflate);
                if (appCompatImageView != null) {
                    id = R.id.include_subs_price_container;
                    // Looked up as a plain View because it is an included layout; its own children
                    // are resolved by SubscriptionBinding.bind.
                    final View view = ViewFinder.findView(id, inflate);
                    if (view != null) {
                        final SubscriptionBinding bind = SubscriptionBinding.bind(view);
                        // Each lookup stores its id before searching, so the message stays
                        // accurate however deep the nesting goes.
                        id = R.id.li_select_single_device;
                        final LinearLayout linearLayout = (LinearLayout)ViewFinder.findView(id, inflate);
                        if (linearLayout != null) {
                            id = R.id.line_os_full_name;
                            // Kept as an untyped View, since the binding takes it without a more
                            // specific type.
                            final View view2 = ViewFinder.findView(id, inflate);
                            if (view2 != null) {
                                id = R.id.pay;
                                final RTextView rTextView = (RTextView)ViewFinder.findView(id, inflate);
                                if (rTextView != null) {
                                    id = R.id.rcy_meal;
                                    final RecyclerView recyclerView = (RecyclerView)ViewFinder.findView(id, inflate);
                                    if (recyclerView != null) {
                                        id = R.id.top_bar;
                                        final TopBarLayout topBarLayout = (TopBarLayout)ViewFinder.findView(id, inflate);
                                        if (topBarLayout != null) {
                                            id = R.id.tv_device_area;
                                            final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewFinder.findView(id, inflate);
                                            if (appCompatTextView != null) {
                                                id = R.id.tv_device_id;
                                                final AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewFinder.findView(id, inflate);
                                                if (appCompatTextView2 != null) {
                                                    id = R.id.tv_os_full_name;
                                                    final AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewFinder.findView(id, inflate);
                                                    if (appCompatTextView3 != null) {
                                                        id = R.id.tv_single_or_multiple;
                                                        final AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewFinder.findView(id, inflate);
                                                        if (appCompatTextView4 != null) {
                                                            id = R.id.tv_type_name;
                                                            final AppCompatTextView appCompatTextView5 = (AppCompatTextView)ViewFinder.findView(id, inflate);
                                                            if (appCompatTextView5 != null) {
                                                                // Argument order must match the RenewActivityBinding
                                                                // constructor. The root cast requires the layout's
                                                                // top element to be a ConstraintLayout.
                                                                return new RenewActivityBinding((ConstraintLayout)inflate, rFrameLayout, appCompatImageView, bind, linearLayout, view2, rTextView, recyclerView, topBarLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. If every view through top_bar is found but
        // tv_device_area is missing, id is R.id.tv_device_area and the message ends with that
        // resource's full name, in the form package:id/tv_device_area.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
