/*
 * A click listener fixed to one tab index: each click moves the land dialog's pager to that page,
 * read through the dialog's binding.
 */
package app.dialog.tabs;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.dialog.YunLeftDIUILandDialog;

import ui.binding3.HomePageBinding;

/**
 * YunLeftDIUILandDialog 标签点击监听器
 * Tab click listener for YunLeftDIUILandDialog
 */
public final class LandTabClickListener implements View.OnClickListener {
    public final YunLeftDIUILandDialog dialog;
    public final int position;

    public LandTabClickListener(YunLeftDIUILandDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 获取binding / Get binding
        HomePageBinding binding = this.dialog.binding;

        // 设置当前页面 / Set current page
        if (binding != null) {
            // The binding and pager are fetched at click time and null-checked, so a click while
            // either is null is ignored.
            ViewPager2 pager = binding.pager;
            if (pager != null) {
                // The one-argument setCurrentItem animates the change; ViewPager2 clamps an
                // out-of-range index to the adapter's item range.
                pager.setCurrentItem(this.position);
            }
        }
    }
}
