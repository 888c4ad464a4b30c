/*
 * Holds an RConstraintLayout root with one image view and one text view, each given to the
 * constructor and kept in a final field; getRoot returns the root for callers that only need the
 * top-level View.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * 图文块 ViewBinding
 */
public final class IconTextBinding implements ViewBinding {

    /**
     * 根 RConstraintLayout
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * 图标
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * Text view passed as the constructor's third argument.
     */
    @NonNull
    public final AppCompatTextView text;

    public IconTextBinding(@NonNull RConstraintLayout root,
                           @NonNull AppCompatImageView icon,
                           @NonNull AppCompatTextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
