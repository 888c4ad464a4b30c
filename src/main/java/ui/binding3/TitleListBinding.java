/*
 * Holds a LinearLayout root with a title text view, a RecyclerView and a TopBarLayout. The
 * constructor stores them and getRoot returns the linear layout. There is no lookup method, so
 * callers pass in views they found elsewhere.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class TitleListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * Each argument is stored as given. The order is root, title, list, top bar.
     */
    public TitleListBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView itemList, @NonNull TopBarLayout topBar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.itemList = itemList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
