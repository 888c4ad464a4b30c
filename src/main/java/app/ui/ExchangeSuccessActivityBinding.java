/*
 * Holds the views of one screen, a root ConstraintLayout, a bar ConstraintLayout, an image view
 * and two text views, built only through its constructor from views the caller has found; getRoot
 * returns root.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ExchangeSuccessActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout exchangeSuccessBar;
    @NonNull
    public final AppCompatImageView ivWelExcSuccessBack;
    @NonNull
    public final RTextView tvExchangeAgain;
    @NonNull
    public final RTextView tvExchangeGoHome;

    /**
     * Two pairs share a type, root with exchangeSuccessBar and tvExchangeAgain with
     * tvExchangeGoHome, so argument order must follow the layout.
     */
    public ExchangeSuccessActivityBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout exchangeSuccessBar,
        @NonNull AppCompatImageView ivWelExcSuccessBack,
        @NonNull RTextView tvExchangeAgain,
        @NonNull RTextView tvExchangeGoHome) {
        this.root = root;
        this.exchangeSuccessBar = exchangeSuccessBar;
        this.ivWelExcSuccessBack = ivWelExcSuccessBack;
        this.tvExchangeAgain = tvExchangeAgain;
        this.tvExchangeGoHome = tvExchangeGoHome;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns root, not exchangeSuccessBar, although both are ConstraintLayouts.
        return root;
    }
}
