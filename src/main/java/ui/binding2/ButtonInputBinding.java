/*
 * Holds typed references to a layout made of a root LinearLayout, a confirm Button, an EditText
 * and an inner LinearLayout, so callers reach these views without their own lookups. inflate
 * builds the view tree from R.layout.dialog_input and passes it to bind, which finds each child by
 * id and calls the constructor only after all three are found. getRoot returns the same root that
 * bind received. The fields are final and set once, so a binding keeps pointing at one view tree.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;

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
     * Button found under R.id.confirm_button by bind.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * 输入框
     */
    @NonNull
    public final EditText input;

    /**
     * Inner layout found under R.id.container; it is a separate view from root, which is the
     * inflated layout itself.
     */
    @NonNull
    public final LinearLayout container;

    public ButtonInputBinding(@NonNull LinearLayout root,
                              @NonNull Button confirmButton,
                              @NonNull EditText input,
                              @NonNull LinearLayout container) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.input = input;
        this.container = container;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates R.layout.dialog_input and binds it; attaches it to parent when asked.
     */
    @NonNull
    public static ButtonInputBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards lets parent supply
        // layout params while bind still gets the layout's own root. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view of the layout is missing under rootView.
     */
    @NonNull
    public static ButtonInputBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id of the
        // first missing view, which the message below names. For example, if the button is found
        // but the input is not, id ends as R.id.input.
        int id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    // The cast assumes rootView is a LinearLayout; any other root type throws
                    // ClassCastException.
                    return new ButtonInputBinding((LinearLayout) rootView, confirmButton, input, container);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
