/*
 * Holds the thirty-eight views of a page rooted at a FrameLayout. They run from header images and
 * a tab indicator, through several R-library cards, icon and label rows and eight value text
 * views, down to a ViewPager2. There is no lookup method, so a caller resolves each view and
 * passes it to the constructor, which stores it in a final field. getRoot returns the container.
 * The field set resembles HomePageBinding but differs in members and order: moreButton and
 * cardFour appear only here, while frameOne, frameTwo and delayWarningView appear only there. The
 * two classes therefore cannot share one argument list.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainPageBinding implements ViewBinding {
    /**
     * Returned by getRoot. Nothing here checks that the other thirty-seven views sit beneath it.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RImageView backgroundImage;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final RecyclerView topList;

    /**
     * Comes from the net.lucode MagicIndicator library. This class does not link it to pager, so
     * any syncing between tabs and pages is the caller's job.
     */
    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final RConstraintLayout headerCard;

    @NonNull
    public final LinearLayoutCompat filterRow;

    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final RConstraintLayout cardOne;

    /**
     * The only RTextView among these fields, and the only field with no counterpart in
     * HomePageBinding besides cardFour.
     */
    @NonNull
    public final RTextView moreButton;

    @NonNull
    public final RConstraintLayout cardTwo;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final RConstraintLayout cardThree;

    @NonNull
    public final LinearLayoutCompat rowTwo;

    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final LinearLayoutCompat rowFour;

    @NonNull
    public final RConstraintLayout cardFour;

    @NonNull
    public final RFrameLayout frameCard;

    @NonNull
    public final AppCompatTextView valueOne;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final AppCompatTextView valueThree;

    @NonNull
    public final AppCompatTextView valueFour;

    @NonNull
    public final AppCompatTextView valueFive;

    @NonNull
    public final AppCompatTextView valueSix;

    @NonNull
    public final AppCompatTextView valueSeven;

    @NonNull
    public final AppCompatTextView valueEight;

    /**
     * Last constructor argument. This class only stores the reference and sets no adapter.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Arguments are purely positional, and the list has long same-typed runs. There are four
     * AppCompatImageView icons, then four label text views, and later eight value text views.
     * RConstraintLayout cards are interleaved with LinearLayoutCompat rows. A shifted argument
     * inside any of these runs still compiles, so compare the call against the field order.
     */
    public MainPageBinding(@NonNull FrameLayout container, @NonNull RImageView backgroundImage,
            @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull RecyclerView topList, @NonNull MagicIndicator tabIndicator,
            @NonNull RConstraintLayout headerCard, @NonNull LinearLayoutCompat filterRow,
            @NonNull ConstraintLayout sectionOne, @NonNull ConstraintLayout sectionTwo,
            @NonNull RConstraintLayout cardOne, @NonNull RTextView moreButton,
            @NonNull RConstraintLayout cardTwo, @NonNull RecyclerView bottomList,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
            @NonNull LinearLayoutCompat rowOne, @NonNull RConstraintLayout cardThree,
            @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree,
            @NonNull LinearLayoutCompat rowFour, @NonNull RConstraintLayout cardFour,
            @NonNull RFrameLayout frameCard, @NonNull AppCompatTextView valueOne,
            @NonNull AppCompatTextView valueTwo, @NonNull AppCompatTextView valueThree,
            @NonNull AppCompatTextView valueFour, @NonNull AppCompatTextView valueFive,
            @NonNull AppCompatTextView valueSix, @NonNull AppCompatTextView valueSeven,
            @NonNull AppCompatTextView valueEight, @NonNull ViewPager2 pager) {
        this.container = container;
        this.backgroundImage = backgroundImage;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.topList = topList;
        this.tabIndicator = tabIndicator;
        this.headerCard = headerCard;
        this.filterRow = filterRow;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.cardOne = cardOne;
        this.moreButton = moreButton;
        this.cardTwo = cardTwo;
        this.bottomList = bottomList;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.rowOne = rowOne;
        this.cardThree = cardThree;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.cardFour = cardFour;
        this.frameCard = frameCard;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return container;
    }
}
