/*
 * Resolves every view the reward tab touches into typed final fields once, at creation. Either
 * inflate overload inflates the layout, optionally adds it to a parent and hands the root to bind.
 * bind casts the root and calls the private constructor, which fills each field through find in
 * declaration order. find throws on the first absent id, so a binding is only ever returned with
 * all thirty-six looked-up fields non-null.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.NumberRunningTextView;
import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * View binding of the reward tab, R.layout.wel_new_fragment (WelfareFragment and its delegates).
 *
 * <p>
 * The numbered fields keep the names the callers use: iconOne/textFour are the sign-in icon and
 * button, iconTwo the header background, iconThree/counter/titleText/textOne the diamond balance
 * and the exchange entry, iconFour the title bar background that fades in, textThree the record
 * entry, iconSix/textFive/iconSeven the VIP flag, textSix the watch-ad title, textSeven the
 * redeem-code entry, linearOne/textEight the invite row, scrollView the scrolling content.
 * </p>
 */
public final class HomeScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTitleBar;

    @NonNull
    public final FrameLayout cpiContainer;

    @NonNull
    public final NumberRunningTextView counter;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconSeven;

    @NonNull
    public final AppCompatImageView helpButton;

    @NonNull
    public final RLinearLayout linearOne;

    @NonNull
    public final RLinearLayout llWatchAdContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RConstraintLayout rclLdShopContainer;

    @NonNull
    public final RLinearLayout rllShareContainer;

    @NonNull
    public final RTextView textOne;

    @NonNull
    public final RTextView textThree;

    @NonNull
    public final RTextView textFour;

    @NonNull
    public final RTextView textFive;

    @NonNull
    public final RTextView textSix;

    @NonNull
    public final RTextView textSeven;

    @NonNull
    public final RTextView textEight;

    @NonNull
    public final RTextView rtvLdShopMore;

    @NonNull
    public final RTextView rtvWelAdBtn;

    @NonNull
    public final RTextView rtvWelShareBtn;

    @NonNull
    public final RecyclerView rvLdShopList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View viewShareMargin;

    @NonNull
    public final CardView welBannerContainer;

    @NonNull
    public final ConstraintLayout welBar;

    @NonNull
    public final ConstraintLayout clVipStatus;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final TextView tvVipName;

    @NonNull
    public final TextView tvNonvipTips;

    @NonNull
    public final RTextView vipResume;

    @NonNull
    public final View viewCounter;

    /**
     * rootView and root are the same object when called from bind: the first is typed for the
     * field, the second is the tree find searches. Fields are assigned in source order, so moving
     * a line changes which id is reported when several views are missing.
     */
    private HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View root) {
        this.rootView = rootView;
        this.clTitleBar = find(root, R.id.cl_title_bar);
        this.cpiContainer = find(root, R.id.cpi_container);
        // counter is declared as NumberRunningTextView, and find's cast is erased. A view of
        // another type under diamond_balance therefore fails with ClassCastException at this
        // assignment, not inside find.
        this.counter = find(root, R.id.diamond_balance);
        this.iconOne = find(root, R.id.iv_sign);
        this.iconTwo = find(root, R.id.iv_wel_bg);
        this.iconThree = find(root, R.id.iv_wel_diamond_balance);
        this.iconFour = find(root, R.id.iv_wel_scroll_title_bg);
        this.iconSix = find(root, R.id.iv_welfare_vip_flag);
        this.iconSeven = find(root, R.id.iv_welfare_vip_flag_info);
        this.helpButton = find(root, R.id.help_button);
        this.linearOne = find(root, R.id.ll_invite_container);
        this.llWatchAdContainer = find(root, R.id.ll_watch_ad_container);
        this.scrollView = find(root, R.id.nest_scroll_view);
        this.rclLdShopContainer = find(root, R.id.rcl_ld_shop_container);
        this.rllShareContainer = find(root, R.id.rll_share_container);
        this.textOne = find(root, R.id.rtv_exchange);
        this.textThree = find(root, R.id.rtv_record);
        this.textFour = find(root, R.id.rtv_sign);
        this.textFive = find(root, R.id.rtv_vip_flag_text);
        this.textSix = find(root, R.id.wel_ads_title);
        this.textSeven = find(root, R.id.rtv_wel_code);
        this.textEight = find(root, R.id.rtv_wel_invite_btn);
        this.rtvLdShopMore = find(root, R.id.rtv_ld_shop_more);
        this.rtvWelAdBtn = find(root, R.id.rtv_wel_ad_btn);
        this.rtvWelShareBtn = find(root, R.id.rtv_wel_share_btn);
        this.rvLdShopList = find(root, R.id.rv_ld_shop_list);
        this.titleText = find(root, R.id.tv_diamond_exchange_duration);
        this.viewShareMargin = find(root, R.id.view_share_margin);
        this.welBannerContainer = find(root, R.id.wel_banner_container);
        this.welBar = find(root, R.id.wel_bar);
        this.clVipStatus = find(root, R.id.cl_vip_status);
        this.ivVip = find(root, R.id.iv_vip);
        this.tvVipName = find(root, R.id.tv_vip_name);
        this.tvNonvipTips = find(root, R.id.tv_nonvip_tips);
        this.vipResume = find(root, R.id.vip_resume);
        this.viewCounter = find(root, R.id.view_counter);
    }

    /**
     * Returns rootView, the ConstraintLayout at the top of the layout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent the root's layout attributes get no
     * parent to resolve against, and nothing is attached.
     */
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root itself;
        // parent, when given, still supplies layout params for it, and attaching is done
        // explicitly just below.
        View root = inflater.inflate(R.layout.wel_new_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // The view is added before bind runs, so if a view is missing, the root is already in
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Fails with the resource name of the first view the layout lacks.
     */
    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        // The cast needs a ConstraintLayout root, else ClassCastException; rootView is passed
        // twice, once for the root field and once as the tree to search.
        return new HomeScreenBinding((ConstraintLayout) rootView, rootView);
    }

    /**
     * Unchecked because T is chosen by the assignment target; the real cast happens at each
     * caller, so a wrong view type surfaces there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full resource name for the message; it runs only when
            // findViewById found nothing.
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return (T) view;
    }
}
