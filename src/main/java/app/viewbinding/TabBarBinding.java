/*
 * Holds final references to a tab bar's root, a list layout and five tab containers, and getRoot
 * returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class TabBarBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RConstraintLayout tabFive;

    @NonNull
    public final RConstraintLayout tabFour;

    @NonNull
    public final RConstraintLayout tabOne;

    @NonNull
    public final RConstraintLayout tabThree;

    @NonNull
    public final RConstraintLayout tabTwo;

    public TabBarBinding(@NonNull RConstraintLayout rootLayout, @NonNull LinearLayout listLayout, @NonNull RConstraintLayout tabOne, @NonNull RConstraintLayout tabTwo, @NonNull RConstraintLayout tabThree, @NonNull RConstraintLayout tabFour, @NonNull RConstraintLayout tabFive) {
        this.rootLayout = rootLayout;
        this.listLayout = listLayout;
        this.tabFive = tabFive;
        this.tabFour = tabFour;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabTwo = tabTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
