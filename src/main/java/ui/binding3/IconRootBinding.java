/*
 * Binds a ConstraintLayout holding an icon image and exposes only the root and that icon. Code
 * that needs the layout's RTextView has to look it up from getRoot itself.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class IconRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    // The RTextView child is accepted but not kept.
    public IconRootBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull RTextView view) {
        this.root = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
