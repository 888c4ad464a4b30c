/*
 * A click listener fixed to one tab index: each click moves the dialog's phone-group ViewPager2 to
 * that page.
 */
package app.dialog.tabs;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.dialog.YunLeftDiUIDialog;

import com.ld.obdeza.databinding.PopYunLeftDialogDiUiBinding;

/**
 * DiUI标签页点击监听器
 * DiUI tab click listener
 */
public final class DiUiTabClickListener implements View.OnClickListener {
    public final YunLeftDiUIDialog dialog;
    public final int position;

    public DiUiTabClickListener(YunLeftDiUIDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 获取主页面Binding并设置当前项 / Get main page binding and set current item
        PopYunLeftDialogDiUiBinding binding = this.dialog.binding;
        // The binding and pager are read at click time and null-checked, so a click before the
        // binding exists, or after it is cleared, does nothing.
        if (binding != null) {
            ViewPager2 pager = binding.vpPhoneGroup;
            if (pager != null) {
                // The one-argument setCurrentItem scrolls smoothly; ViewPager2 clamps the index to
                // the adapter's item range.
                pager.setCurrentItem(this.position);
            }
        }
    }
}
