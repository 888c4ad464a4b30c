/*
 * View holder for a web page layout: a ConstraintLayout root with an image, an inner content
 * ConstraintLayout, a WebProgress bar and a FrameLayout web container. Every view comes in through
 * the constructor and the class does no lookup; getRoot returns the outer root, not contentLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.web.view.WebProgress;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final WebProgress progressBar;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout webContainer;

    /**
     * Argument order differs from field order, so pass views by parameter name.
     */
    public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull WebProgress progressBar, @NonNull FrameLayout webContainer) {
        this.root = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.webContainer = webContainer;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
