/*
 * Collects the twenty-one views of a server panel, rooted in an RLinearLayout. They include a
 * ServerListUIView, a RecyclerView, an AndroidVersionView, title and subtitle texts, nine image
 * views, and frame, linear and constraint containers. The class does no lookup or inflation. The
 * constructor assigns each argument to the field of the same name, and getRoot returns rootLayout
 * as the view a caller attaches.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.view.ServerListUIView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ServerPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot. footerLayout and listContainer share its RLinearLayout type, so passing
     * either of them first would compile and make getRoot return the wrong container.
     */
    @NonNull public final RLinearLayout rootLayout;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final RConstraintLayout constraintPanel;
    /**
     * iconOne to iconThree, together with iconStart and iconEnd below, are all AppCompatImageView.
     * The compiler accepts them in any order, so which field gets which view rests on argument
     * position alone.
     */
    @NonNull public final AppCompatImageView iconOne;
    @NonNull public final AppCompatImageView iconTwo;
    @NonNull public final AppCompatImageView iconThree;
    /**
     * The four corner images are all RImageView. As with the icons, swapping two of them compiles
     * without error.
     */
    @NonNull public final RImageView topLeftImage;
    @NonNull public final RImageView topRightImage;
    @NonNull public final RImageView bottomLeftImage;
    @NonNull public final RImageView bottomRightImage;
    @NonNull public final AppCompatImageView iconStart;
    @NonNull public final AppCompatImageView iconEnd;
    @NonNull public final RLinearLayout footerLayout;
    @NonNull public final LinearLayoutCompat actionBar;
    /**
     * overlayContainer and frameContainer are both FrameLayout, so the same positional caution
     * applies to them.
     */
    @NonNull public final FrameLayout overlayContainer;
    @NonNull public final ServerListUIView serverList;
    @NonNull public final RLinearLayout listContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final AndroidVersionView versionView;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    public ServerPanelBinding(@NonNull RLinearLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull RConstraintLayout constraintPanel, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree, @NonNull RImageView topLeftImage, @NonNull RImageView topRightImage, @NonNull RImageView bottomLeftImage, @NonNull RImageView bottomRightImage, @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd, @NonNull RLinearLayout footerLayout, @NonNull LinearLayoutCompat actionBar, @NonNull FrameLayout overlayContainer, @NonNull ServerListUIView serverList, @NonNull RLinearLayout listContainer, @NonNull RecyclerView recyclerView, @NonNull AndroidVersionView versionView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.constraintPanel = constraintPanel;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.footerLayout = footerLayout;
        this.actionBar = actionBar;
        this.overlayContainer = overlayContainer;
        this.serverList = serverList;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.versionView = versionView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
