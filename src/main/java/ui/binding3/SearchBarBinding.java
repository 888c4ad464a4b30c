/*
 * Keeps typed references to a search bar: a LinearLayout root with an icon, a search EditText and
 * a TextView label.
 */
package ui.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView label;

    /**
     * The search input comes before the icon in the parameters, the reverse of field declaration
     * order; their types differ, so a swap fails to compile.
     */
    public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the LinearLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
