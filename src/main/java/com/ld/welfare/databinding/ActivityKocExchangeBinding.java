/*
 * Holds typed references to the four child views of the activity_koc_exchange layout under a
 * ConstraintLayout root: a code entry field, two images and an exchange button. inflate creates
 * the view tree and hands it to bind. bind finds each child by id in a fixed order and throws on
 * the first one that is missing, so only fully populated bindings are returned.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class ActivityKocExchangeBinding implements ViewBinding{
    @NonNull public final ConstraintLayout rootView;
    /**
     * 兑换码
     */
    @NonNull public final REditText etKocExchangeCode;
    /**
     * 返回
     */
    @NonNull public final AppCompatImageView ivKocBack;
    /**
     * 背景
     */
    @NonNull public final AppCompatImageView ivKocBg;
    /**
     * 兑换按钮
     */
    @NonNull public final RTextView tvKocExchange;

    /**
     * Stores the views as given with no checks; bind is what guarantees that none is null.
     */
    public ActivityKocExchangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull REditText etKocExchangeCode, @NonNull AppCompatImageView ivKocBack,
            @NonNull AppCompatImageView ivKocBg, @NonNull RTextView tvKocExchange) {
        this.rootView = rootView;
        this.etKocExchangeCode = etKocExchangeCode;
        this.ivKocBack = ivKocBack;
        this.ivKocBg = ivKocBg;
        this.tvKocExchange = tvKocExchange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKocExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKocExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the root receives layout params from parent but is itself
        // returned; it is attached afterwards only if attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_koc_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKocExchangeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so after a break it identifies the missing view; for
        // example, a layout lacking tv_koc_exchange passes the first three lookups and reports
        // tv_koc_exchange.
        missingId: {
            id = R.id.et_koc_exchange_code;
            REditText etKocExchangeCode = ViewBindings.findChildViewById(rootView, id);
            if (etKocExchangeCode == null) {
                break missingId;
            }

            id = R.id.iv_koc_back;
            AppCompatImageView ivKocBack = ViewBindings.findChildViewById(rootView, id);
            if (ivKocBack == null) {
                break missingId;
            }

            id = R.id.iv_koc_bg;
            AppCompatImageView ivKocBg = ViewBindings.findChildViewById(rootView, id);
            if (ivKocBg == null) {
                break missingId;
            }

            id = R.id.tv_koc_exchange;
            RTextView tvKocExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvKocExchange == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityKocExchangeBinding((ConstraintLayout) rootView, etKocExchangeCode,
                    ivKocBack, ivKocBg, tvKocExchange);
        }
        // Converts the failed id to its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
