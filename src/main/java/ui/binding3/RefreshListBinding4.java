/*
 * Holds eleven views of a list screen: back and action icons, title, subtitle and count texts, a
 * LinearLayout, a SmartRefreshLayout, a RecyclerView, a FrameLayout and a rounded RLinearLayout.
 * The binding does no lookup; callers supply each view, and getRoot returns the ConstraintLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding4 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayout listHeader;

    /**
     * This is the pull-to-refresh container from the SmartRefreshLayout library. The binding only
     * stores it; any refresh listeners have to be set by callers.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final FrameLayout subPracticesListLayout;

    @NonNull
    public final RLinearLayout btn;

    /**
     * The signature does not follow the field order: subPracticesListLayout and btn come before
     * recyclerView, and the three AppCompatTextView arguments, titleText, subtitleText and
     * countText, come last in a row, so a swap among them compiles.
     */
    public RefreshListBinding4(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView backIcon, @NonNull FrameLayout subPracticesListLayout, @NonNull AppCompatImageView actionIcon, @NonNull LinearLayout listHeader, @NonNull SmartRefreshLayout smartRefresh, @NonNull RLinearLayout btn, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.subtitleText = subtitleText;
        this.listHeader = listHeader;
        this.smartRefresh = smartRefresh;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.subPracticesListLayout = subPracticesListLayout;
        this.btn = btn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
