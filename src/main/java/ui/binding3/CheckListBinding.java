/*
 * Holds the views of a screen with a top bar, a title, a check box, a RecyclerView and a footer
 * text, so callers reach them as typed final fields instead of looking them up by id. The
 * constructor only stores what it is given, and getRoot hands back rootLayout as the view to show
 * or attach.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RCheckBox;

public final class CheckListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final RCheckBox checkBox;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TopBarLayout topBar;
    @NonNull public final AppCompatTextView footerText;

    /**
     * Arguments are stored in the order given. titleText and footerText are both
     * AppCompatTextView, so passing them swapped still compiles and only shows up at run time.
     */
    public CheckListBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull RCheckBox checkBox, @NonNull RecyclerView recyclerView, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
