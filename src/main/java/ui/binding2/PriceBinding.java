/*
 * Groups an RLinearLayout root with title and subtitle texts, a divider and two PriceView
 * instances, all supplied to the constructor and stored in final fields; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.PriceView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * 价格 ViewBinding
 */
public final class PriceBinding implements ViewBinding {

    /**
     * 根 RLinearLayout
     */
    @NonNull
    public final RLinearLayout root;

    /**
     * 标题文案
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Second text view, passed right after titleText.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * 分割线
     */
    @NonNull
    public final View divider;

    /**
     * 价格控件
     */
    @NonNull
    public final PriceView priceView;

    /**
     * Second PriceView; because both price fields share a type, constructor argument order alone
     * decides which one becomes totalPriceView.
     */
    @NonNull
    public final PriceView totalPriceView;

    public PriceBinding(@NonNull RLinearLayout root,
                        @NonNull AppCompatTextView titleText,
                        @NonNull AppCompatTextView subtitleText,
                        @NonNull View divider,
                        @NonNull PriceView priceView,
                        @NonNull PriceView totalPriceView) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.priceView = priceView;
        this.totalPriceView = totalPriceView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
