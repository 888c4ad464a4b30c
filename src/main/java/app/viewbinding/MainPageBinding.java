/*
 * Holds fixed references to a large layout: a root FrameLayout and thirty-six child views of mixed
 * types. Among them are cards, buttons, dividers, a MagicIndicator, a ProgressBar and a
 * RecyclerView. The class only stores what its constructor receives and returns the root from
 * getRoot. Text, listeners, visibility and adapters are all left to the code that uses the
 * binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RConstraintLayout headerCard;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * statusDot and badgeView are both RView, so only argument position distinguishes them.
     */
    @NonNull
    public final RView statusDot;

    @NonNull
    public final RImageView banner;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * dividerTop, dividerBottom, separator, midSeparator and footerSeparator are typed as plain
     * View, so any view can be passed for them without a compile error.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final RView badgeView;

    /**
     * Stored as given, with no navigator or pager attached to it in this class.
     */
    @NonNull
    public final MagicIndicator tabIndicator;

    /**
     * Its progress and visibility are not set here. Like every field, it stays in whatever state
     * it had when passed in.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final RTextView submitButton;

    /**
     * cellOne to cellSix share RConstraintLayout with headerCard, footerCard, footerLeft and
     * footerRight. That makes ten fields of one type, distinguished solely by constructor
     * position.
     */
    @NonNull
    public final RConstraintLayout cellOne;

    @NonNull
    public final RConstraintLayout cellTwo;

    @NonNull
    public final RConstraintLayout cellThree;

    @NonNull
    public final RConstraintLayout cellFour;

    @NonNull
    public final RConstraintLayout cellFive;

    @NonNull
    public final RConstraintLayout cellSix;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RConstraintLayout footerCard;

    @NonNull
    public final View separator;

    @NonNull
    public final View midSeparator;

    @NonNull
    public final RConstraintLayout footerLeft;

    @NonNull
    public final RConstraintLayout footerRight;

    @NonNull
    public final View footerSeparator;

    /**
     * chipOne to chipThree are RTextView, like actionButton, submitButton and extraButton. Nothing
     * here sets their text or selected state.
     */
    @NonNull
    public final RTextView chipOne;

    @NonNull
    public final RTextView chipTwo;

    @NonNull
    public final RTextView chipThree;

    /**
     * No adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final RTextView extraButton;

    /**
     * Takes thirty-seven arguments in field order and assigns each to its matching field. Several
     * types repeat, such as six RTextView and four AppCompatTextView parameters. Reordering a call
     * site therefore still compiles but points fields at the wrong views.
     */
    public MainPageBinding(
        @NonNull FrameLayout rootView,
        @NonNull AppCompatTextView titleText,
        @NonNull RConstraintLayout headerCard,
        @NonNull AppCompatImageView avatar,
        @NonNull ConstraintLayout bodyLayout,
        @NonNull FrameLayout frameContainer,
        @NonNull RView statusDot,
        @NonNull RImageView banner,
        @NonNull AppCompatImageView closeIcon,
        @NonNull View dividerTop,
        @NonNull View dividerBottom,
        @NonNull RTextView actionButton,
        @NonNull RView badgeView,
        @NonNull MagicIndicator tabIndicator,
        @NonNull ProgressBar loadingBar,
        @NonNull AppCompatTextView countText,
        @NonNull RTextView submitButton,
        @NonNull RConstraintLayout cellOne,
        @NonNull RConstraintLayout cellTwo,
        @NonNull RConstraintLayout cellThree,
        @NonNull RConstraintLayout cellFour,
        @NonNull RConstraintLayout cellFive,
        @NonNull RConstraintLayout cellSix,
        @NonNull ConstraintLayout footerLayout,
        @NonNull RConstraintLayout footerCard,
        @NonNull View separator,
        @NonNull View midSeparator,
        @NonNull RConstraintLayout footerLeft,
        @NonNull RConstraintLayout footerRight,
        @NonNull View footerSeparator,
        @NonNull RTextView chipOne,
        @NonNull RTextView chipTwo,
        @NonNull RTextView chipThree,
        @NonNull RecyclerView itemList,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView captionText,
        @NonNull RTextView extraButton
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerCard = headerCard;
        this.avatar = avatar;
        this.bodyLayout = bodyLayout;
        this.frameContainer = frameContainer;
        this.statusDot = statusDot;
        this.banner = banner;
        this.closeIcon = closeIcon;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
        this.tabIndicator = tabIndicator;
        this.loadingBar = loadingBar;
        this.countText = countText;
        this.submitButton = submitButton;
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.cellFive = cellFive;
        this.cellSix = cellSix;
        this.footerLayout = footerLayout;
        this.footerCard = footerCard;
        this.separator = separator;
        this.midSeparator = midSeparator;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.footerSeparator = footerSeparator;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.extraButton = extraButton;
    }

    /**
     * Returns the FrameLayout widened to View, the type ViewBinding declares. Callers needing
     * FrameLayout methods read rootView directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
