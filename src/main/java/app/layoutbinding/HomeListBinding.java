/*
 * View binding over a root, a header layout, a body layout, a back image and a RecyclerView. It
 * has no inflate or bind method, so callers build it from views they have already found.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Three parameters are ConstraintLayouts, in the order root, header, body. A swap among them
     * compiles, so callers must keep that order.
     */
    public HomeListBinding(@NonNull ConstraintLayout root,
                           @NonNull ConstraintLayout headerLayout,
                           @NonNull ConstraintLayout bodyLayout,
                           @NonNull AppCompatImageView backButton,
                           @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
