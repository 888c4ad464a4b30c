/*
 * Holds typed references to the views of the pop_subs_order_confirm layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both routes end in bind, which looks
 * up every child id in a fixed order and calls the constructor only when all of them are present.
 * Each field is final and set once by the constructor, and getRoot returns the same root the
 * fields were found under. If any id is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot without knowing this
 * layout's concrete view types.
 */
public final class PopSubsOrderConfirmBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to RConstraintLayout, so it
     * must be the layout's top-level view, not one of its children.
     */
    @NonNull
    public final RConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier is a layout helper and draws nothing itself. It is still looked
     * up like any other child, and bind fails if it is missing.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final RConstraintLayout cl1;

    @NonNull
    public final RConstraintLayout cl2;

    @NonNull
    public final RConstraintLayout cl3;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Changing
     * visibility through this field therefore affects several views at once rather than one.
     */
    @NonNull
    public final Group groupFirstDiscount;

    @NonNull
    public final Group groupLimitDiscount;

    @NonNull
    public final AppCompatImageView ivGpLogo;

    @NonNull
    public final AppCompatImageView ivTypeIcon;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatImageView popIvClose;

    @NonNull
    public final AppCompatTextView popTvTitle;

    @NonNull
    public final Barrier priceBarrier;

    @NonNull
    public final PriceCurrencyView priceCount;

    @NonNull
    public final PriceCurrencyView priceFirstDiscount;

    @NonNull
    public final PriceCurrencyView priceLimitDiscount;

    @NonNull
    public final PriceCurrencyView priceTotal;

    @NonNull
    public final RTextView tvArea;

    @NonNull
    public final AppCompatTextView tvDeviceQuantity;

    @NonNull
    public final AppCompatTextView tvFirstDiscount;

    @NonNull
    public final AppCompatTextView tvGpSubsDetail;

    @NonNull
    public final AppCompatTextView tvLimitDiscount;

    @NonNull
    public final DrawLineTextView tvOriginPrice;

    @NonNull
    public final RTextView tvOs;

    @NonNull
    public final RTextView tvPayButton;

    /**
     * Despite the tv prefix, this field is declared as PriceCurrencyView, the same type as
     * priceCount and the other price fields.
     */
    @NonNull
    public final PriceCurrencyView tvPrice;

    @NonNull
    public final AppCompatTextView tvPriceName;

    @NonNull
    public final AppCompatTextView tvSubInfo;

    /**
     * Stores the views exactly as given and checks nothing itself. The non-null guarantee comes
     * from bind, which reaches this constructor only after every lookup has succeeded.
     */
    public PopSubsOrderConfirmBinding(@NonNull RConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull RConstraintLayout cl1, @NonNull RConstraintLayout cl2, @NonNull RConstraintLayout cl3,
            @NonNull Group groupFirstDiscount, @NonNull Group groupLimitDiscount, @NonNull AppCompatImageView ivGpLogo,
            @NonNull AppCompatImageView ivTypeIcon, @NonNull View line, @NonNull AppCompatImageView popIvClose,
            @NonNull AppCompatTextView popTvTitle, @NonNull Barrier priceBarrier, @NonNull PriceCurrencyView priceCount,
            @NonNull PriceCurrencyView priceFirstDiscount, @NonNull PriceCurrencyView priceLimitDiscount,
            @NonNull PriceCurrencyView priceTotal, @NonNull RTextView tvArea, @NonNull AppCompatTextView tvDeviceQuantity,
            @NonNull AppCompatTextView tvFirstDiscount, @NonNull AppCompatTextView tvGpSubsDetail,
            @NonNull AppCompatTextView tvLimitDiscount, @NonNull DrawLineTextView tvOriginPrice, @NonNull RTextView tvOs,
            @NonNull RTextView tvPayButton, @NonNull PriceCurrencyView tvPrice, @NonNull AppCompatTextView tvPriceName,
            @NonNull AppCompatTextView tvSubInfo) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.groupFirstDiscount = groupFirstDiscount;
        this.groupLimitDiscount = groupLimitDiscount;
        this.ivGpLogo = ivGpLogo;
        this.ivTypeIcon = ivTypeIcon;
        this.line = line;
        this.popIvClose = popIvClose;
        this.popTvTitle = popTvTitle;
        this.priceBarrier = priceBarrier;
        this.priceCount = priceCount;
        this.priceFirstDiscount = priceFirstDiscount;
        this.priceLimitDiscount = priceLimitDiscount;
        this.priceTotal = priceTotal;
        this.tvArea = tvArea;
        this.tvDeviceQuantity = tvDeviceQuantity;
        this.tvFirstDiscount = tvFirstDiscount;
        this.tvGpSubsDetail = tvGpSubsDetail;
        this.tvLimitDiscount = tvLimitDiscount;
        this.tvOriginPrice = tvOriginPrice;
        this.tvOs = tvOs;
        this.tvPayButton = tvPayButton;
        this.tvPrice = tvPrice;
        this.tvPriceName = tvPriceName;
        this.tvSubInfo = tvSubInfo;
    }

    /**
     * Declares the narrower RConstraintLayout return type, which the ViewBinding interface permits
     * as a covariant return, so callers get the concrete root type without casting.
     */
    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSubsOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent, so the root is built without parent-derived layout params and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSubsOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // bind needs for its cast. When a parent is given, it is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.pop_subs_order_confirm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSubsOrderConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        missingId: {
            // Each step stores its id in id before searching, so on a break the variable names
            // exactly the view that failed. Lookups run in this order and stop at the first miss,
            // so only one missing view is reported even if several are absent.
            id = R.id.barrier;
            // findChildViewById searches the children of rootView for the id and yields null when
            // nothing matches, which is what every check below relies on.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.cl1;
            RConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.cl2;
            RConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }

            id = R.id.cl3;
            RConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
            if (cl3 == null) {
                break missingId;
            }

            id = R.id.group_first_discount;
            Group groupFirstDiscount = ViewBindings.findChildViewById(rootView, id);
            if (groupFirstDiscount == null) {
                break missingId;
            }

            id = R.id.group_limit_discount;
            Group groupLimitDiscount = ViewBindings.findChildViewById(rootView, id);
            if (groupLimitDiscount == null) {
                break missingId;
            }

            id = R.id.iv_gp_logo;
            AppCompatImageView ivGpLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivGpLogo == null) {
                break missingId;
            }

            id = R.id.iv_type_icon;
            AppCompatImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeIcon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.pop_iv_close;
            AppCompatImageView popIvClose = ViewBindings.findChildViewById(rootView, id);
            if (popIvClose == null) {
                break missingId;
            }

            id = R.id.pop_tv_title;
            AppCompatTextView popTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (popTvTitle == null) {
                break missingId;
            }

            id = R.id.price_barrier;
            Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
            if (priceBarrier == null) {
                break missingId;
            }

            id = R.id.price_count;
            PriceCurrencyView priceCount = ViewBindings.findChildViewById(rootView, id);
            if (priceCount == null) {
                break missingId;
            }

            id = R.id.price_first_discount;
            PriceCurrencyView priceFirstDiscount = ViewBindings.findChildViewById(rootView, id);
            if (priceFirstDiscount == null) {
                break missingId;
            }

            id = R.id.price_limit_discount;
            PriceCurrencyView priceLimitDiscount = ViewBindings.findChildViewById(rootView, id);
            if (priceLimitDiscount == null) {
                break missingId;
            }

            id = R.id.price_total;
            PriceCurrencyView priceTotal = ViewBindings.findChildViewById(rootView, id);
            if (priceTotal == null) {
                break missingId;
            }

            id = R.id.tv_area;
            RTextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_device_quantity;
            AppCompatTextView tvDeviceQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceQuantity == null) {
                break missingId;
            }

            id = R.id.tv_first_discount;
            AppCompatTextView tvFirstDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstDiscount == null) {
                break missingId;
            }

            id = R.id.tv_gp_subs_detail;
            AppCompatTextView tvGpSubsDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvGpSubsDetail == null) {
                break missingId;
            }

            id = R.id.tv_limit_discount;
            AppCompatTextView tvLimitDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitDiscount == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            DrawLineTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_os;
            RTextView tvOs = ViewBindings.findChildViewById(rootView, id);
            if (tvOs == null) {
                break missingId;
            }

            id = R.id.tv_pay_button;
            RTextView tvPayButton = ViewBindings.findChildViewById(rootView, id);
            if (tvPayButton == null) {
                break missingId;
            }

            id = R.id.tv_price;
            PriceCurrencyView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_name;
            AppCompatTextView tvPriceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceName == null) {
                break missingId;
            }

            id = R.id.tv_sub_info;
            AppCompatTextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSubInfo == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The cast throws
            // ClassCastException if rootView is not an RConstraintLayout, for example when bind is
            // called on some inner view instead of the layout root.
            return new PopSubsOrderConfirmBinding((RConstraintLayout) rootView, barrier, cl1, cl2, cl3,
                    groupFirstDiscount, groupLimitDiscount, ivGpLogo, ivTypeIcon, line, popIvClose, popTvTitle,
                    priceBarrier, priceCount, priceFirstDiscount, priceLimitDiscount, priceTotal, tvArea,
                    tvDeviceQuantity, tvFirstDiscount, tvGpSubsDetail, tvLimitDiscount, tvOriginPrice, tvOs,
                    tvPayButton, tvPrice, tvPriceName, tvSubInfo);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than a raw integer. For example, if only tv_os were absent, the first twenty
        // lookups would pass and the message would end with id/tv_os.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException. Because the only return is
        // inside the block, a caller never receives a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
