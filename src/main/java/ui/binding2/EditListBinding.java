/*
 * Groups a ConstraintLayout root with an EditText and a RecyclerView into one object whose final
 * fields are set once by the constructor, and getRoot returns that root. The caller looks up the
 * three views and passes them to the constructor.
 */
package ui.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 输入框 + 列表 ViewBinding
 */
public final class EditListBinding implements ViewBinding {

    /**
     * 根 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * 输入框
     */
    @NonNull
    public final EditText input;

    /**
     * 列表
     */
    @NonNull
    public final RecyclerView list;

    public EditListBinding(@NonNull ConstraintLayout root,
                           @NonNull EditText input,
                           @NonNull RecyclerView list) {
        this.root = root;
        this.input = input;
        this.list = list;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
