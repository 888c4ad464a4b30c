/*
 * Gives typed access to the pop_redemption_code layout. It covers the RConstraintLayout root, a
 * title, three icon images, three arrow images, five RConstraintLayout rows and a divider view.
 * inflate creates the tree and always finishes in bind. bind resolves all thirteen children by id
 * in declaration order and either returns a fully populated instance or throws with the first id
 * not found. Every field is final, so the references never change after construction.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class PopRedemptionCodeBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivArrow1;

    @NonNull
    public final AppCompatImageView ivArrow2;

    @NonNull
    public final AppCompatImageView ivArrow3;

    @NonNull
    public final AppCompatImageView ivIcon1;

    @NonNull
    public final AppCompatImageView ivIcon2;

    @NonNull
    public final AppCompatImageView ivIcon3;

    @NonNull
    public final AppCompatTextView popRedemptionTitle;

    @NonNull
    public final RConstraintLayout rclLayout1;

    @NonNull
    public final RConstraintLayout rclLayout2;

    @NonNull
    public final RConstraintLayout rclLayout3;

    @NonNull
    public final RConstraintLayout rclLayout4;

    @NonNull
    public final RConstraintLayout rclLayout5;

    /** Divider above the buy and management entries; shown only when one of them is. */
    @NonNull
    public final View dividerBuySection;

    /**
     * Argument order matters because many parameters share a type. Swapping rclLayout2 and
     * rclLayout3, or ivIcon1 and ivArrow1, would still compile but wire the fields to the wrong
     * views.
     */
    public PopRedemptionCodeBinding(@NonNull RConstraintLayout rootView,
            @NonNull AppCompatImageView ivArrow1, @NonNull AppCompatImageView ivArrow2,
            @NonNull AppCompatImageView ivArrow3, @NonNull AppCompatImageView ivIcon1,
            @NonNull AppCompatImageView ivIcon2, @NonNull AppCompatImageView ivIcon3,
            @NonNull AppCompatTextView popRedemptionTitle,
            @NonNull RConstraintLayout rclLayout1, @NonNull RConstraintLayout rclLayout2,
            @NonNull RConstraintLayout rclLayout3, @NonNull RConstraintLayout rclLayout4,
            @NonNull RConstraintLayout rclLayout5, @NonNull View dividerBuySection) {
        this.rootView = rootView;
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.ivArrow3 = ivArrow3;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.popRedemptionTitle = popRedemptionTitle;
        this.rclLayout1 = rclLayout1;
        this.rclLayout2 = rclLayout2;
        this.rclLayout3 = rclLayout3;
        this.rclLayout4 = rclLayout4;
        this.rclLayout5 = rclLayout5;
        this.dividerBuySection = dividerBuySection;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        // Returns the root RConstraintLayout that bind received; this is the view to place in the
        // popup or parent container.
        return rootView;
    }

    @NonNull
    public static PopRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes yield no layout parameters, so the
        // caller supplies them when it attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; passing parent only lets it create matching
        // layout parameters. When attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_redemption_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup are coupled, so a layout missing any of the thirteen ids fails
        // immediately with bind's exception.
        return bind(root);
    }

    @NonNull
    public static PopRedemptionCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break jumps past the return to the error path, and id keeps the value of the failed
        // lookup. For example, if rcl_layout4 and divider_buy_section were both missing,
        // rcl_layout4 is reported because it is checked earlier.
        missingId: {
            id = R.id.iv_arrow1;
            // The result is assigned to the declared type without a check, so a child of another
            // class with this id raises ClassCastException rather than the missing-view error.
            AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow1 == null) {
                break missingId;
            }

            id = R.id.iv_arrow2;
            AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow2 == null) {
                break missingId;
            }

            id = R.id.iv_arrow3;
            AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow3 == null) {
                break missingId;
            }

            id = R.id.iv_icon1;
            AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon2;
            AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon3;
            AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon3 == null) {
                break missingId;
            }

            id = R.id.pop_redemption_title;
            AppCompatTextView popRedemptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (popRedemptionTitle == null) {
                break missingId;
            }

            id = R.id.rcl_layout1;
            RConstraintLayout rclLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rclLayout1 == null) {
                break missingId;
            }

            id = R.id.rcl_layout2;
            RConstraintLayout rclLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rclLayout2 == null) {
                break missingId;
            }

            id = R.id.rcl_layout3;
            RConstraintLayout rclLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rclLayout3 == null) {
                break missingId;
            }

            id = R.id.rcl_layout4;
            RConstraintLayout rclLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rclLayout4 == null) {
                break missingId;
            }

            id = R.id.rcl_layout5;
            RConstraintLayout rclLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rclLayout5 == null) {
                break missingId;
            }

            id = R.id.divider_buy_section;
            // Looked up as a plain View, so any widget type carrying divider_buy_section passes;
            // only its absence fails.
            View dividerBuySection = ViewBindings.findChildViewById(rootView, id);
            if (dividerBuySection == null) {
                break missingId;
            }

            // The cast requires the layout's root to be an RConstraintLayout; a different root
            // type throws ClassCastException after all lookups have succeeded.
            return new PopRedemptionCodeBinding((RConstraintLayout) rootView, ivArrow1, ivArrow2,
                    ivArrow3, ivIcon1, ivIcon2, ivIcon3, popRedemptionTitle, rclLayout1,
                    rclLayout2, rclLayout3, rclLayout4, rclLayout5, dividerBuySection);
        }
        // getResourceName converts the numeric id into a package:type/entry string, so the thrown
        // NullPointerException names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
