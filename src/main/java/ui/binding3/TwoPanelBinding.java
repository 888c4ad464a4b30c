/*
 * Holds a LinearLayout screen with a top bar and two RLinearLayout panels, left and right. The
 * constructor assigns the views as passed and getRoot returns the LinearLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class TwoPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RLinearLayout leftPanel;

    @NonNull
    public final RLinearLayout rightPanel;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * leftPanel and rightPanel share the RLinearLayout type, so only their argument order decides
     * which panel each field points at.
     */
    public TwoPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull RLinearLayout leftPanel,
            @NonNull RLinearLayout rightPanel,
            @NonNull TopBarLayout topBar
    ) {
        this.root = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
