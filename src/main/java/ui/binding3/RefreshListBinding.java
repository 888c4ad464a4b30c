/*
 * Holds a ConstraintLayout screen built around a SmartRefreshLayout and a RecyclerView list. It
 * also has a TopBarLayout, a CheckBox and three RTextView buttons. The screen's code reaches each
 * view through a final field instead of a lookup.
 */
package ui.binding3;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RTextView firstButton;
    @NonNull
    public final RTextView secondButton;
    @NonNull
    public final RTextView thirdButton;
    /**
     * The only CheckBox here, so its slot in the constructor can't be confused with another
     * argument of the same type.
     */
    @NonNull
    public final CheckBox selectAllCheckBox;
    /**
     * Every field is final and set once in the constructor, so a binding always points at the
     * views it was created with.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * firstButton, secondButton and thirdButton are all RTextView and are matched only by position. A wrong
     * order still compiles but wires the buttons to the wrong views.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView firstButton, @NonNull RTextView secondButton, @NonNull RTextView thirdButton, @NonNull CheckBox selectAllCheckBox, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list, @NonNull TopBarLayout topBar) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.topBar = topBar;
    }


    /**
     * Returns the ConstraintLayout root, not refreshLayout, as the view to add to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
