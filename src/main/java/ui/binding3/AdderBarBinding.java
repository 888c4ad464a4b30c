/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: an AdderView, a
 * TopBarLayout, an image view and five text views. The constructor only stores what it is given
 * and does no lookup or checking, so the binding is only as valid as the views its caller passes.
 * getRoot hands back the LinearLayout for ViewBinding callers.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.view.AdderView;

public final class AdderBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AdderView adderView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    public AdderBarBinding(@NonNull LinearLayout root,
                           @NonNull AdderView adderView,
                           @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView subtitleText,
                           @NonNull AppCompatImageView iconView,
                           @NonNull TopBarLayout topBar,
                           @NonNull AppCompatTextView labelOne,
                           @NonNull AppCompatTextView labelTwo,
                           @NonNull AppCompatTextView labelThree) {
        this.root = root;
        this.adderView = adderView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.topBar = topBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Returns the same LinearLayout given as root, typed as View to meet the ViewBinding
     * interface.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
