/*
 * Holds a root ConstraintLayout with an image, an inner content ConstraintLayout, a RecyclerView,
 * a FrameLayout and a text view, all passed to the constructor; getRoot returns root.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class FrameRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RTextView text;

    /**
     * root and content are both ConstraintLayout, so whichever is passed first becomes what
     * getRoot returns.
     */
    public FrameRecyclerBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView icon,
        @NonNull ConstraintLayout content,
        @NonNull RecyclerView list,
        @NonNull FrameLayout frame,
        @NonNull RTextView text) {
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.list = list;
        this.frame = frame;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
