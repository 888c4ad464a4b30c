/*
 * View binding over a LinearLayout row that holds a checkbox and a text view. bind checks that
 * both exist but keeps only the text view.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RCheckBox;

import support.ViewFinder;

public final class ItemCheckBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView textView;

    public ItemCheckBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static ItemCheckBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either failed lookup jump to one shared throw. id is set before
        // each lookup, so the message names the first view that is missing.
        missingId: {
            id = R.id.checkbox;
            // The checkbox must exist for bind to succeed, yet it is not stored in the binding.
            RCheckBox checkbox = ViewFinder.findViewById(R.id.checkbox, rootView);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewFinder.findViewById(R.id.text, rootView);
            if (text == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; otherwise ClassCastException
            // is thrown.
            return new ItemCheckBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
