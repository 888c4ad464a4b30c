/*
 * Holds a LinearLayout root with a TopBarLayout, a ViewPager and a MagicIndicator, all stored by
 * the constructor; getRoot returns the root.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.base.mui.bar.TopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * The parameter order is root, viewPager, topBar, magicIndicator, which differs from the order
     * the fields are declared in; callers must follow the parameter order.
     */
    public TabPagerBinding4(@NonNull LinearLayout root,
                            @NonNull ViewPager viewPager,
                            @NonNull TopBarLayout topBar,
                            @NonNull MagicIndicator magicIndicator) {
        this.root = root;
        this.topBar = topBar;
        this.viewPager = viewPager;
        this.magicIndicator = magicIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
