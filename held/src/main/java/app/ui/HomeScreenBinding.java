package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.NumberRunningTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for the home screen content.
 *
 * <p>
 * Holds a {@link NumberRunningTextView} counter, a {@link NestedScrollView}, a list, a card
 * and various {@link RTextView} elements.
 * </p>
 */
public final class HomeScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final NumberRunningTextView counter;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final AppCompatImageView iconSeven;

    @NonNull
    public final RLinearLayout linearOne;

    @NonNull
    public final RLinearLayout linearTwo;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RConstraintLayout cardLayout;

    @NonNull
    public final RLinearLayout linearThree;

    @NonNull
    public final RTextView textOne;

    @NonNull
    public final RTextView textTwo;

    @NonNull
    public final RTextView textThree;

    @NonNull
    public final RTextView textFour;

    @NonNull
    public final RTextView textFive;

    @NonNull
    public final RTextView textSix;

    @NonNull
    public final RTextView textSeven;

    @NonNull
    public final RTextView textEight;

    @NonNull
    public final RTextView textNine;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * Parameter names map to differently named fields in order: searchExpandGroup to group;
     * iconLibrary, iconManageLibrary, iconListLibrary, iconSeparator1, iconStats, iconDownloads,
     * iconSeparator2 to iconOne to iconSeven; src, entry, index, load, reset, create, sync, edit,
     * del to textOne to textNine; sources to list, name to titleText, bottom to divider, cardGroup
     * to card, contentBottom to layout. Because seven image views and nine text views share types,
     * reordering arguments still compiles but binds the wrong views.
     */
    public HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull FrameLayout frame,
            @NonNull NumberRunningTextView counter, @NonNull Group searchExpandGroup, @NonNull AppCompatImageView iconLibrary,
            @NonNull AppCompatImageView iconManageLibrary, @NonNull AppCompatImageView iconListLibrary,
            @NonNull AppCompatImageView iconSeparator1, @NonNull AppCompatImageView iconStats, @NonNull AppCompatImageView iconDownloads,
            @NonNull AppCompatImageView iconSeparator2, @NonNull RLinearLayout linearOne, @NonNull RLinearLayout linearTwo,
            @NonNull NestedScrollView scrollView, @NonNull RConstraintLayout cardLayout, @NonNull RLinearLayout linearThree,
            @NonNull RTextView src, @NonNull RTextView entry, @NonNull RTextView index, @NonNull RTextView load,
            @NonNull RTextView reset, @NonNull RTextView create, @NonNull RTextView sync, @NonNull RTextView edit,
            @NonNull RTextView del, @NonNull RecyclerView sources, @NonNull AppCompatTextView name,
            @NonNull View bottom, @NonNull CardView cardGroup, @NonNull ConstraintLayout contentBottom) {
        this.rootView = rootView;
        this.content = content;
        this.frame = frame;
        this.counter = counter;
        this.group = searchExpandGroup;
        this.iconOne = iconLibrary;
        this.iconTwo = iconManageLibrary;
        this.iconThree = iconListLibrary;
        this.iconFour = iconSeparator1;
        this.iconFive = iconStats;
        this.iconSix = iconDownloads;
        this.iconSeven = iconSeparator2;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.scrollView = scrollView;
        this.cardLayout = cardLayout;
        this.linearThree = linearThree;
        this.textOne = src;
        this.textTwo = entry;
        this.textThree = index;
        this.textFour = load;
        this.textFive = reset;
        this.textSix = create;
        this.textSeven = sync;
        this.textEight = edit;
        this.textNine = del;
        this.list = sources;
        this.titleText = name;
        this.divider = bottom;
        this.card = cardGroup;
        this.layout = contentBottom;
    }

    /**
     * Returns rootView, not content or layout, though all three are ConstraintLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
