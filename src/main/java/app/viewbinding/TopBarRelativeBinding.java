/*
 * Holds a root RelativeLayout with a title, a button and a top bar, and returns the root from
 * getRoot. Setting the title text or the button's click action happens outside this class.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RTextView button;

    @NonNull
    public final TopBarLayout topBar;

    public TopBarRelativeBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatTextView title,
        @NonNull RTextView button,
        @NonNull TopBarLayout topBar
    ) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
        this.topBar = topBar;
    }

    /**
     * Returns rootView widened to View, as ViewBinding declares. Callers needing RelativeLayout
     * methods read rootView directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
