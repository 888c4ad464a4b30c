/*
 * Holds typed references to the views of the act_new_yun_phone layout so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind
 * checks that each of the twelve required child ids is present, then builds the binding with the
 * root cast to ConstraintLayout. A missing id stops construction with a NullPointerException
 * naming that id. All fields are final and set once in the constructor.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ld.obdeza.view.ListAnnouncementView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActNewObdeZaBinding implements ViewBinding {
    /**
     * The layout's top-level view; getRoot returns this same object, the one handed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView buy;

    @NonNull
    public final AppCompatImageView dropdown;

    @NonNull
    public final AppCompatImageView ivHomeBgGuide;

    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final RTextView menu;

    @NonNull
    public final DiscreteScrollView pickerPhone;

    @NonNull
    public final RecyclerView rcyPhone;

    @NonNull
    public final SmartRefreshLayout refresh;

    /**
     * A child found by the id root, a different object from rootView, which is the top of the
     * layout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tadNum;

    @NonNull
    public final RTextView tvRefresh;

    @NonNull
    public final ListAnnouncementView viewNotice;

    /**
     * Stores the given views without checking them; the NonNull promise holds when the binding
     * comes from bind, which rejects any missing child before calling here.
     */
    public ActNewObdeZaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView buy,
            @NonNull AppCompatImageView dropdown, @NonNull AppCompatImageView ivHomeBgGuide,
            @NonNull LinearLayout llTab, @NonNull RTextView menu, @NonNull DiscreteScrollView pickerPhone,
            @NonNull RecyclerView rcyPhone, @NonNull SmartRefreshLayout refresh,
            @NonNull ConstraintLayout root, @NonNull AppCompatTextView tadNum, @NonNull RTextView tvRefresh,
            @NonNull ListAnnouncementView viewNotice) {
        this.rootView = rootView;
        this.buy = buy;
        this.dropdown = dropdown;
        this.ivHomeBgGuide = ivHomeBgGuide;
        this.llTab = llTab;
        this.menu = menu;
        this.pickerPhone = pickerPhone;
        this.rcyPhone = rcyPhone;
        this.refresh = refresh;
        this.root = root;
        this.tadNum = tadNum;
        this.tvRefresh = tvRefresh;
        this.viewNotice = viewNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewObdeZaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewObdeZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is left to the step below so
        // that bind receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.act_new_yun_phone, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewObdeZaBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // The labelled block lets any failed lookup jump past the constructor call to the error
        // path, with id still holding the id that was not found. Each id is assigned before its
        // lookup, so moving an assignment after its lookup would make the message name the wrong
        // view.
        missingId: {
            id = R.id.buy;
            AppCompatImageView buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            id = R.id.dropdown;
            AppCompatImageView dropdown = ViewBindings.findChildViewById(rootView, id);
            if (dropdown == null) {
                break missingId;
            }

            id = R.id.iv_home_bg_guide;
            AppCompatImageView ivHomeBgGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeBgGuide == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.menu;
            RTextView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.picker_phone;
            DiscreteScrollView pickerPhone = ViewBindings.findChildViewById(rootView, id);
            if (pickerPhone == null) {
                break missingId;
            }

            id = R.id.rcy_phone;
            RecyclerView rcyPhone = ViewBindings.findChildViewById(rootView, id);
            if (rcyPhone == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tad_num;
            AppCompatTextView tadNum = ViewBindings.findChildViewById(rootView, id);
            if (tadNum == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            RTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.view_notice;
            ListAnnouncementView viewNotice = ViewBindings.findChildViewById(rootView, id);
            if (viewNotice == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the passed view is not a ConstraintLayout.
            return new ActNewObdeZaBinding((ConstraintLayout) rootView, buy, dropdown,
                    ivHomeBgGuide, llTab, menu, pickerPhone, rcyPhone, refresh, root, tadNum,
                    tvRefresh, viewNotice);
        }
        // For example, if the menu lookup returns null, id still equals R.id.menu and the message
        // reads Missing required view with ID: followed by the resource name in package:id/menu
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
