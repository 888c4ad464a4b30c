package app.layoutbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the search screen; unlike most bindings here, the root is a LinearLayout.
 */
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

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
