/*
 * Holds a root LinearLayoutCompat with a title text view and a top bar. It returns the root from
 * getRoot as the View type that ViewBinding declares.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class TopBarTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * Assigns title and topBar as passed, and no text is set on the title here.
     */
    public TopBarTextBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull AppCompatTextView title,
        @NonNull TopBarLayout topBar
    ) {
        this.rootView = rootView;
        this.title = title;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
