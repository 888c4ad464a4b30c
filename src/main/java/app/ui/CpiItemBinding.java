/*
 * Holds the views of a list item whose root is the RLinearLayout container, which getRoot returns;
 * the object is built only through its constructor from views the caller supplies.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class CpiItemBinding implements ViewBinding {

    @NonNull
    public final RLinearLayout container;
    @NonNull
    public final RFrameLayout frame;
    @NonNull
    public final RTextView primaryText;
    @NonNull
    public final RImageView icon;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final RTextView secondaryText;

    /**
     * primaryText and secondaryText share the RTextView type, so argument order alone decides
     * which text each field refers to; a swap compiles and binds the wrong view.
     */
    public CpiItemBinding(
        @NonNull RLinearLayout container,
        @NonNull RFrameLayout frame,
        @NonNull RTextView primaryText,
        @NonNull RLinearLayout layout,
        @NonNull RImageView icon,
        @NonNull RTextView view,
        @NonNull AppCompatTextView subtitle,
        @NonNull RTextView secondaryText) {
        this.container = container;
        this.frame = frame;
        this.primaryText = primaryText;
        this.icon = icon;
        this.subtitle = subtitle;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return container;
    }
}
