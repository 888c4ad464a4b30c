/*
 * Holds a search screen's views, a LinearLayoutCompat container, a content layout, an edit field,
 * three image icons, a bar layout and a RecyclerView, all supplied to the constructor; getRoot
 * returns container.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class SearchLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final RConstraintLayout searchBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * backIcon, moreIcon and closeIcon share the AppCompatImageView type, so their argument order
     * must match the intended icons or handlers set through these fields attach to the wrong
     * image.
     */
    public SearchLayoutBinding(
        @NonNull LinearLayoutCompat container,
        @NonNull ConstraintLayout contentLayout,
        @NonNull EditText searchInput,
        @NonNull AppCompatImageView backIcon,
        @NonNull AppCompatImageView moreIcon,
        @NonNull AppCompatImageView closeIcon,
        @NonNull RConstraintLayout searchBar,
        @NonNull RecyclerView recyclerView) {
        this.container = container;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.closeIcon = closeIcon;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The container, not contentLayout or searchBar, is the view reported as this binding's
        // root.
        return container;
    }
}
