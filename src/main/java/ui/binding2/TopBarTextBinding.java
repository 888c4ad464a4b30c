/*
 * Holds a ConstraintLayout root, one RTextView, a TopBarLayout, label, value and hint text views
 * and a divider, all taken by the constructor in that order and stored in final fields; getRoot
 * returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarTextBinding implements ViewBinding {

    /**
     * 根 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The only RTextView in this binding, passed second.
     */
    @NonNull
    public final RTextView button;

    /**
     * 顶部栏
     */
    @NonNull
    public final TopBarLayout topBar;

    /**
     * labelText, valueText and hintText are all AppCompatTextView, so the order of the fourth to
     * sixth constructor arguments is the only thing that keeps them apart.
     */
    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * 分隔线
     */
    @NonNull
    public final View divider;

    public TopBarTextBinding(@NonNull ConstraintLayout root,
                             @NonNull RTextView button,
                             @NonNull TopBarLayout topBar,
                             @NonNull AppCompatTextView labelText,
                             @NonNull AppCompatTextView valueText,
                             @NonNull AppCompatTextView hintText,
                             @NonNull View divider) {
        this.root = root;
        this.button = button;
        this.topBar = topBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
