package app.ui;

import androidx.annotation.Nullable;
import com.ld.common.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one item layout.
 */
public final class CheckInItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final RTextView dayText;
    @NonNull
    public final RTextView diamondText;

    /**
     * dayText and diamondText share a type, so a swap compiles silently.
     */
    public CheckInItemBinding(@NonNull RConstraintLayout root, @NonNull RTextView dayText,
            @NonNull RTextView diamondText) {
        this.root = root;
        this.dayText = dayText;
        this.diamondText = diamondText;
    }

    /**
     * Inflates item_wel_check_in (a check-in day cell: the day number and the diamond reward); a missing view throws naming its id.
     */
    @NonNull
    public static CheckInItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wel_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_wel_check_in; a missing view throws naming its id.
     */
    @NonNull
    public static CheckInItemBinding bind(@NonNull View root) {
        int id = R.id.day_text;
        RTextView dayText = root.findViewById(id);
        if (dayText != null) {
            id = R.id.diamond_text;
            RTextView diamondText = root.findViewById(id);
            if (diamondText != null) {
                return new CheckInItemBinding((RConstraintLayout) root, dayText, diamondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
