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

/**
 * View binding for a refreshable list with a select-all checkbox and three action buttons.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RTextView cancel;
    @NonNull
    public final RTextView lastPage;
    @NonNull
    public final RTextView logout;
    @NonNull
    public final CheckBox selectAllCheckbox;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * cancel, lastPage and logout are all RTextView and are matched only by position. A wrong
     * order still compiles but wires the buttons to the wrong views.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView cancel, @NonNull RTextView lastPage, @NonNull RTextView logout, @NonNull CheckBox selectAllCheckbox, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list, @NonNull TopBarLayout topBar) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.lastPage = lastPage;
        this.logout = logout;
        this.selectAllCheckbox = selectAllCheckbox;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.topBar = topBar;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
