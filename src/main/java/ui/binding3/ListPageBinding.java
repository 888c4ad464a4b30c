/*
 * Holds a LinearLayout screen's search input, two RecyclerViews, top bar and empty-state text as
 * final references, and getRoot returns the root. Views come in already found, because no inflate
 * or bind method exists here.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class ListPageBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final RecyclerView listView;

    @NonNull public final TopBarLayout topBar;

    @NonNull public final AppCompatEditText searchInput;

    @NonNull public final RecyclerView secondList;

    @NonNull public final AppCompatTextView emptyText;

    /**
     * The parameter order differs from the fields: searchInput comes before listView, and topBar
     * follows secondList. listView and secondList share a type, so swapping them compiles and
     * binds the lists the wrong way round.
     */
    public ListPageBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatEditText searchInput, @NonNull RecyclerView listView,
        @NonNull RecyclerView secondList, @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.listView = listView;
        this.topBar = topBar;
        this.searchInput = searchInput;
        this.secondList = secondList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
