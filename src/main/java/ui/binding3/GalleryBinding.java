package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;

/**
 * Binding for a gallery: four frames, an image, an icon, a list inside a NestedScrollView, and
 * info and footer layouts.
 */
public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final FrameLayout frameFour;

    @NonNull
    public final RImageView imageView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * frameOne through frameFour share a type, so their order here decides which frame each field
     * refers to.
     */
    public GalleryBinding(@NonNull FrameLayout root,
                          @NonNull LinearLayout infoLayout,
                          @NonNull FrameLayout frameOne,
                          @NonNull FrameLayout frameTwo,
                          @NonNull FrameLayout frameThree,
                          @NonNull FrameLayout frameFour,
                          @NonNull RImageView imageView,
                          @NonNull AppCompatImageView iconView,
                          @NonNull RecyclerView recyclerView,
                          @NonNull NestedScrollView scrollView,
                          @NonNull LinearLayout footerLayout) {
        this.root = root;
        this.infoLayout = infoLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.imageView = imageView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root FrameLayout is returned; scrollView and the other frames are children of it.
        return root;
    }

}
