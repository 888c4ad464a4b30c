/*
 * Holds an RConstraintLayout root, an EditText, a label text view and two line views, all given to
 * the constructor; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * 输入栏 ViewBinding
 */
public final class SearchInputBinding implements ViewBinding {

    /**
     * 根 RConstraintLayout
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * 输入框
     */
    @NonNull
    public final EditText input;

    /**
     * Label text view, the fourth constructor argument.
     */
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * lineTop and lineBottom are both plain Views, so only their order in the constructor tells
     * them apart.
     */
    @NonNull
    public final View lineTop;

    @NonNull
    public final View lineBottom;

    // otherText 参数不保存
    public SearchInputBinding(@NonNull RConstraintLayout root,
                              @NonNull EditText input,
                              @NonNull AppCompatTextView otherText,
                              @NonNull AppCompatTextView labelText,
                              @NonNull View lineTop,
                              @NonNull View lineBottom) {
        // Because otherText is dropped here, code that needs that view must keep its own reference
        // or look it up from root.
        this.root = root;
        this.input = input;
        this.labelText = labelText;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
