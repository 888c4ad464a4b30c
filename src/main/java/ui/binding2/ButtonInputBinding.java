package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 输入区域 ViewBinding（编辑框 + 按钮）
 */
public final class ButtonInputBinding implements ViewBinding {

    /**
     * 根 LinearLayout
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Button shown beside the input field.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * 输入框
     */
    @NonNull
    public final EditText input;

    /**
     * Inner LinearLayout, separate from root; both fields have the same type, so passing them in
     * the wrong order swaps them silently.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Stores the four views in the order given.
     */
    public ButtonInputBinding(@NonNull LinearLayout root,
                              @NonNull Button confirmButton,
                              @NonNull EditText input,
                              @NonNull LinearLayout container) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.input = input;
        this.container = container;
    }

    /**
     * Returns the outer root LinearLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
