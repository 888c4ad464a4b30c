/*
 * Holds a ConstraintLayout root, left and right RTextViews, a TopBarLayout and a title text view,
 * each passed to the constructor and kept in a final field; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

/**
 * 双按钮标题栏 ViewBinding
 */
public final class TitleBarBinding implements ViewBinding {

    /**
     * 根 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * leftButton and rightButton share a type, so only the constructor's argument order decides
     * which is which; swapping them still compiles.
     */
    @NonNull
    public final RTextView leftButton;

    @NonNull
    public final RTextView rightButton;

    /**
     * TopBarLayout instance held alongside the root.
     */
    @NonNull
    public final TopBarLayout topBar;

    /**
     * 标题文本
     */
    @NonNull
    public final AppCompatTextView titleText;

    public TitleBarBinding(@NonNull ConstraintLayout root,
                           @NonNull RTextView leftButton,
                           @NonNull RTextView rightButton,
                           @NonNull TopBarLayout topBar,
                           @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
