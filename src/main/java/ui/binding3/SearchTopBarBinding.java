package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

/**
 * Holds the views of a search screen with a top bar, input, two lists and count and empty texts;
 * fields are final and never reassigned.
 */
public final class SearchTopBarBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatEditText searchInput;

    @NonNull public final ImageView clearIcon;

    @NonNull public final LinearLayout filterContainer;

    @NonNull public final LinearLayout sortContainer;

    @NonNull public final LinearLayout categoryContainer;

    @NonNull public final RecyclerView resultList;

    @NonNull public final RecyclerView suggestionList;

    @NonNull public final TopBarLayout topBar;

    @NonNull public final AppCompatTextView emptyText;

    @NonNull public final AppCompatTextView countText;

    /**
     * Two RecyclerView parameters sit side by side, so swapping resultList and suggestionList
     * compiles but binds the wrong lists.
     */
    public SearchTopBarBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatEditText searchInput, @NonNull ImageView clearIcon,
        @NonNull LinearLayout filterContainer, @NonNull LinearLayout sortContainer,
        @NonNull LinearLayout categoryContainer, @NonNull RecyclerView resultList,
        @NonNull RecyclerView suggestionList, @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.filterContainer = filterContainer;
        this.sortContainer = sortContainer;
        this.categoryContainer = categoryContainer;
        this.resultList = resultList;
        this.suggestionList = suggestionList;
        this.topBar = topBar;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    /**
     * Always returns the root LinearLayout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
