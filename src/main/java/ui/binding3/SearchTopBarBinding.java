/*
 * Inflates act_custom_machine_search and binds eleven required views under a LinearLayout root:
 * the search input, a clear icon, three containers, two RecyclerViews, a top bar and two text
 * views. inflate always inflates with no parent and delegates straight to bind. bind checks each
 * view in a fixed order and builds the instance only when all of them are present. Otherwise it
 * stops at the first view it cannot find.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;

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
     * The argument order matches the field order. resultList and suggestionList share a type, as
     * do emptyText and countText, so keep each pair in the right order.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the custom-machine search screen.
     */
    @NonNull
    public static SearchTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot produce layout params for the root, so the
        // root's layout_ attributes from XML are not applied until it is added somewhere.
        return bind(inflater.inflate(R.layout.act_custom_machine_search, null, false));
    }

    /**
     * Looks up the screen's views; a missing one throws with its resource name.
     */
    @NonNull
    public static SearchTopBarBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when the chain stops it holds the view that
        // was missing. For example, if search_input and clear_icon exist but filter_container does
        // not, the third check fails with id = R.id.filter_container, and the message names that
        // resource.
        int id = R.id.search_input;
        // View.findViewById also matches the root itself, so a root carrying one of these ids
        // would be returned for that lookup.
        AppCompatEditText searchInput = rootView.findViewById(id);
        if (searchInput != null) {
            id = R.id.clear_icon;
            ImageView clearIcon = rootView.findViewById(id);
            if (clearIcon != null) {
                id = R.id.filter_container;
                LinearLayout filterContainer = rootView.findViewById(id);
                if (filterContainer != null) {
                    id = R.id.sort_container;
                    LinearLayout sortContainer = rootView.findViewById(id);
                    if (sortContainer != null) {
                        id = R.id.category_container;
                        LinearLayout categoryContainer = rootView.findViewById(id);
                        if (categoryContainer != null) {
                            id = R.id.result_list;
                            RecyclerView resultList = rootView.findViewById(id);
                            if (resultList != null) {
                                id = R.id.suggestion_list;
                                RecyclerView suggestionList = rootView.findViewById(id);
                                if (suggestionList != null) {
                                    id = R.id.top_bar;
                                    TopBarLayout topBar = rootView.findViewById(id);
                                    if (topBar != null) {
                                        id = R.id.empty_text;
                                        AppCompatTextView emptyText = rootView.findViewById(id);
                                        if (emptyText != null) {
                                            id = R.id.count_text;
                                            AppCompatTextView countText = rootView.findViewById(id);
                                            if (countText != null) {
                                                // All eleven lookups succeeded. The root must be a
                                                // LinearLayout, or this cast throws
                                                // ClassCastException.
                                                return new SearchTopBarBinding((LinearLayout) rootView, searchInput,
                                                    clearIcon, filterContainer, sortContainer, categoryContainer,
                                                    resultList, suggestionList, topBar, emptyText, countText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. Because the ifs are nested, only the first
        // missing view in lookup order is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
