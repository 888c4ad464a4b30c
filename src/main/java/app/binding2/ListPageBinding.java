/*
 * View holder for a list page: a LinearLayout root containing a top bar, a frame container,
 * content, header and footer LinearLayouts, a RecyclerView and an RTextView. The class neither
 * inflates nor finds views. Its constructor receives all eight views, and getRoot returns the
 * outer LinearLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RTextView textView;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * Parameter order differs from field declaration order, and several neighbors share the
     * LinearLayout type. Match arguments by parameter name, because a swapped pair still compiles.
     */
    public ListPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull LinearLayout contentLayout, @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView, @NonNull RTextView textView, @NonNull TopBarLayout topBar) {
        this.root = rootView;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.topBar = topBar;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the same object passed first to the constructor.
        return this.root;
    }
}
