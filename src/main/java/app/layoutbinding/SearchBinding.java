/*
 * View binding over the country picker layout. Its only factory, inflate, delegates to
 * BottomCountryPickerBinding and copies that binding's root, close button, list and SearchView.
 * getRoot returns the LinearLayout root.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.databinding.BottomCountryPickerBinding;

public final class SearchBinding implements ViewBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SearchView searchView;

    public SearchBinding(@NonNull LinearLayout root,
                         @NonNull ImageButton backButton,
                         @NonNull RecyclerView resultList,
                         @NonNull SearchView searchView) {
        this.root = root;
        this.backButton = backButton;
        this.resultList = resultList;
        this.searchView = searchView;
    }

    /** Inflates the country picker layout (bottom_country_picker) and takes its views. */
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        BottomCountryPickerBinding b = BottomCountryPickerBinding.inflate(inflater, parent, attachToParent);
        // Mapping: imageButtonClose becomes backButton, and recyclerView becomes resultList. The
        // root is taken from the generated binding's rootView field.
        return new SearchBinding(b.rootView, b.imageButtonClose, b.recyclerView, b.searchView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
