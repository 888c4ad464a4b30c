/*
 * Holds seven views of a header built on a LinearLayoutCompat: a top bar, a back icon, a title and
 * subtitle, a rounded RLinearLayout and an RTextView. The views are supplied by the caller rather
 * than looked up, and getRoot returns the LinearLayoutCompat.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class LinearTopBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RLinearLayout descLayout;

    @NonNull
    public final RTextView actionText;

    /**
     * The signature puts backIcon, descLayout and actionText ahead of topBar, titleText and
     * subtitleText, which does not match the field order. The title and subtitle are adjacent and
     * share a type, so a swap between them compiles.
     */
    public LinearTopBarBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView backIcon, @NonNull RLinearLayout descLayout, @NonNull RTextView actionText, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descLayout = descLayout;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
