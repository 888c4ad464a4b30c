/*
 * Keeps only an RConstraintLayout root and a divider View out of the eight views its constructor
 * receives; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class SimpleViewBinding implements ViewBinding {

    /**
     * 根 RConstraintLayout
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * 分隔线
     */
    @NonNull
    public final View divider;

    // 只保存根视图与分隔线，其余视图参数不保存
    public SimpleViewBinding(@NonNull RConstraintLayout root,
                             @NonNull AppCompatImageView icon,
                             @NonNull AppCompatImageView iconAvailable,
                             @NonNull RTextView actionButton,
                             @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatTextView textSix,
                             @NonNull AppCompatTextView hintText,
                             @NonNull View divider) {
        // The icon, iconAvailable, actionButton, titleText, textSix and hintText arguments are not
        // read, so they have no effect on the binding; code that needs those views must look them
        // up from root itself.
        this.root = root;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
