/*
 * Binds a LinearLayout screen holding a top bar, an REditText search input, a cancel text, a
 * divider, a MagicIndicator and a NoScrollViewPager, so callers reach each view through a final
 * field.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.viewpager.NoScrollViewPager;
import com.ruffian.library.widget.REditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabsHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView cancel;
    @NonNull
    public final View divider;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final NoScrollViewPager pager;
    @NonNull
    public final REditText searchInput;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * Arguments come in the order divider, indicator, search input, top bar, cancel, pager, which
     * differs from field order. Their types all differ except divider, which is a plain View and
     * so accepts any view type.
     */
    public TabsHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull MagicIndicator indicator, @NonNull REditText searchInput, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView cancel, @NonNull NoScrollViewPager pager) {
        this.rootView = rootView;
        this.divider = divider;
        this.indicator = indicator;
        this.searchInput = searchInput;
        this.topBar = topBar;
        this.cancel = cancel;
        this.pager = pager;
    }


    /**
     * Returns the LinearLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
