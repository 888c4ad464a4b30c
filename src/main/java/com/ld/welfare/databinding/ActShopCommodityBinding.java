/*
 * Holds typed references to seven child views of the act_shop_commodity layout, whose root is a
 * LinearLayoutCompat, among them a search text field and the commodity RecyclerView. Callers
 * create it through inflate, which builds the tree and delegates to bind, or they call bind
 * directly on a view that already holds the layout. bind resolves the children in a fixed order
 * and stops at the first absent id, so every field of a returned binding is non-null.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ActShopCommodityBinding implements ViewBinding{
    /**
     * The same object that getRoot returns and that was passed to bind, cast to the layout's root
     * type.
     */
    @NonNull public final LinearLayoutCompat rootView;
    /**
     * 标题栏
     */
    @NonNull public final ConstraintLayout clHeadContainer;
    /**
     * 搜索框
     */
    @NonNull public final EditText etCommodity;
    /**
     * 返回
     */
    @NonNull public final AppCompatImageView ivCommodityBack;
    /**
     * 无商品
     */
    @NonNull public final AppCompatImageView ivCommodityEmpty;
    /**
     * 搜索
     */
    @NonNull public final AppCompatImageView ivSearch;
    /**
     * 搜索框
     */
    @NonNull public final RConstraintLayout rclSearchContainer;
    /**
     * 商品列表
     */
    @NonNull public final RecyclerView rvCommodityList;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees each one
     * exists.
     */
    public ActShopCommodityBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout clHeadContainer,
            @NonNull EditText etCommodity,
            @NonNull AppCompatImageView ivCommodityBack,
            @NonNull AppCompatImageView ivCommodityEmpty,
            @NonNull AppCompatImageView ivSearch,
            @NonNull RConstraintLayout rclSearchContainer,
            @NonNull RecyclerView rvCommodityList
    ) {
        this.rootView = rootView;
        this.clHeadContainer = clHeadContainer;
        this.etCommodity = etCommodity;
        this.ivCommodityBack = ivCommodityBack;
        this.ivCommodityEmpty = ivCommodityEmpty;
        this.ivSearch = ivSearch;
        this.rclSearchContainer = rclSearchContainer;
        this.rvCommodityList = rvCommodityList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShopCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShopCommodityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater create layout params from parent
        // while returning the layout root itself rather than parent. The root is added afterwards
        // only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.act_shop_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShopCommodityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before searching, so on a break id names the view that was not
        // found; the order of steps decides which view is reported when several are absent.
        missingId: {
            id = R.id.cl_head_container;
            ConstraintLayout clHeadContainer = ViewBindings.findChildViewById(rootView, id);
            if (clHeadContainer == null) {
                break missingId;
            }

            // Example: if cl_head_container is found but et_commodity is not, the block breaks
            // here with id equal to R.id.et_commodity and the later five lookups never run.
            id = R.id.et_commodity;
            EditText etCommodity = ViewBindings.findChildViewById(rootView, id);
            if (etCommodity == null) {
                break missingId;
            }

            id = R.id.iv_commodity_back;
            AppCompatImageView ivCommodityBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCommodityBack == null) {
                break missingId;
            }

            id = R.id.iv_commodity_empty;
            AppCompatImageView ivCommodityEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivCommodityEmpty == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.rcl_search_container;
            RConstraintLayout rclSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (rclSearchContainer == null) {
                break missingId;
            }

            id = R.id.rv_commodity_list;
            RecyclerView rvCommodityList = ViewBindings.findChildViewById(rootView, id);
            if (rvCommodityList == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayoutCompat.
            return new ActShopCommodityBinding((LinearLayoutCompat) rootView, clHeadContainer,
                    etCommodity, ivCommodityBack, ivCommodityEmpty, ivSearch, rclSearchContainer,
                    rvCommodityList);
        }
        // getResourceName gives the full resource name of the failed id for the exception message;
        // it throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
