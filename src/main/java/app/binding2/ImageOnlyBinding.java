/*
 * Smallest binding here: a ConstraintLayout root and one RImageView inside it, both passed in
 * ready-made through the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;

public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final RImageView imageView;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Neither argument is checked; getRoot later returns rootView unchanged.
     */
    public ImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
