/*
 * Holds typed references to a list screen built on a ConstraintLayout root. It covers a
 * LinearLayout header, an AppCompatEditText search input, two FrameLayout panels, three icon
 * views, a SmartRefreshLayout, a RecyclerView and three RLinearLayout sections. The constructor
 * takes all fourteen views and only stores them. getRoot returns rootLayout, not contentLayout, so
 * callers attaching the binding's root get the outer ConstraintLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PhoneListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * An AppCompatEditText, so its content is read as an Editable through getText() rather than
     * set once like a label.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final FrameLayout leftPanel;

    @NonNull
    public final FrameLayout rightPanel;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView filterIcon;

    @NonNull
    public final AppCompatImageView sortIcon;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RLinearLayout topFilterLayout;

    @NonNull
    public final RLinearLayout emptyLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RLinearLayout bottomLayout;

    /**
     * Same-typed parameters come in groups: two ConstraintLayouts, two FrameLayouts, three image
     * views and three RLinearLayouts. Swapping two of the same type compiles and silently swaps
     * their fields.
     */
    public PhoneListBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull LinearLayout headerLayout,
                            @NonNull AppCompatEditText searchInput,
                            @NonNull FrameLayout leftPanel,
                            @NonNull FrameLayout rightPanel,
                            @NonNull AppCompatImageView backIcon,
                            @NonNull AppCompatImageView filterIcon,
                            @NonNull AppCompatImageView sortIcon,
                            @NonNull SmartRefreshLayout refreshLayout,
                            @NonNull RLinearLayout topFilterLayout,
                            @NonNull RLinearLayout emptyLayout,
                            @NonNull RecyclerView listView,
                            @NonNull RLinearLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.backIcon = backIcon;
        this.filterIcon = filterIcon;
        this.sortIcon = sortIcon;
        this.refreshLayout = refreshLayout;
        this.topFilterLayout = topFilterLayout;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the outer rootLayout given first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
