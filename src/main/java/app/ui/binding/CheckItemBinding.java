/*
 * Binds one repeat-day row to typed fields. inflate creates the row, looks up the check box and
 * then the label by id, and wraps them with the root in one binding, which getRoot returns. The
 * constructor itself checks nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

public final class CheckItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatTextView labelText;

    public CheckItemBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final CheckBox checkBox,
            @NonNull final AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    /**
     * Inflates item_repeat_day (a label and a check box, used for the repeat-day rows); a missing
     * view throws naming its id.
     */
    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added by hand below. If attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_repeat_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id currently being looked up. That way the exception names the first
        // view that was not found; for example, a row with a check box but no label reports
        // tv_name.
        int id = R.id.check_box;
        CheckBox checkBox = root.findViewById(id);
        if (checkBox != null) {
            id = R.id.tv_name;
            AppCompatTextView labelText = root.findViewById(id);
            if (labelText != null) {
                // The cast requires the layout's root to be a ConstraintLayout. Any other root
                // throws ClassCastException instead of the missing-view error.
                return new CheckItemBinding((ConstraintLayout) root, checkBox, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
