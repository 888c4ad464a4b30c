/*
 * A view binding pairing a ConstraintLayout root with a single text view, returning the root from
 * getRoot.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextHeaderBinding implements ViewBinding {

    /** 文本内容视图 / Text content view */
    @NonNull
    public final AppCompatTextView text;

    /** 根布局 / Root layout */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The parameter order (root, then text) differs from the field declaration order, so callers
     * must follow the parameters.
     */
    public TextHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
