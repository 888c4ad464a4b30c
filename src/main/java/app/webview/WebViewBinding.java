/*
 * View binding for the web page layout: a root LinearLayout holding a progress bar, a top bar and
 * a content area, with the load-error views reached through a nested binding. The constructor only
 * stores the views it is given, and getRoot returns the root layout.
 */
package app.webview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.LoadErrorBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.web.view.WebProgress;

public final class WebViewBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WebProgress progressBar;
    @NonNull
    public final TopBarLayout topBar;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Nested binding of the included load-error layout rather than a View, so its own views are
     * reached through it.
     */
    @NonNull
    public final LoadErrorBinding contentBinding;

    public WebViewBinding(
        @NonNull LinearLayout root,
        @NonNull WebProgress progressBar,
        @NonNull TopBarLayout topBar,
        @NonNull LinearLayout contentLayout,
        @NonNull LoadErrorBinding contentBinding
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.topBar = topBar;
        this.contentLayout = contentLayout;
        this.contentBinding = contentBinding;
    }
}
