/*
 * Gives typed access to the views of a screen built around a card, a list, three groups and
 * several text buttons. The public constructor takes twenty non-null views and stores each in a
 * final field, renaming several on the way. getRoot returns the outer ConstraintLayout, which is
 * held in a different field from content.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for a screen with a card, a list, groups, icons, buttons and text views.
 */
public final class ProfileScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RConstraintLayout card;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final RecyclerView list;

    /**
     * groupA receives the groupPlugins argument and groupB the groupUserStats argument, so
     * constructor parameter order, not field names, decides which Group ends up where.
     */
    @NonNull
    public final Group groupA;

    @NonNull
    public final Group groupB;

    @NonNull
    public final AppCompatImageView iconA;

    @NonNull
    public final AppCompatImageView iconB;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * buttonA through buttonD take the btnFollowers, btnFollowing, btnViews and btnRelated
     * arguments, in that order.
     */
    @NonNull
    public final RTextView buttonA;

    @NonNull
    public final RTextView buttonB;

    @NonNull
    public final RTextView buttonC;

    @NonNull
    public final RTextView buttonD;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * groupC receives the groupFooter argument.
     */
    @NonNull
    public final Group groupC;

    /**
     * content is passed last and is held apart from rootView; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Arguments map to fields by position, so swapping two arguments of the same type at a call
     * site compiles but binds the wrong views.
     */
    public ProfileScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull RConstraintLayout card,
            @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView titleText,
            @NonNull RTextView actionButton, @NonNull RecyclerView list, @NonNull Group groupPlugins, @NonNull Group groupUserStats,
            @NonNull AppCompatImageView iconA, @NonNull AppCompatImageView iconB, @NonNull AppCompatTextView countText,
            @NonNull RTextView btnFollowers, @NonNull RTextView btnFollowing, @NonNull RTextView btnViews,
            @NonNull RTextView btnRelated, @NonNull AppCompatTextView footerText, @NonNull Group groupFooter,
            @NonNull ConstraintLayout content) {
        this.rootView = rootView;
        this.divider = divider;
        this.card = card;
        this.avatar = avatar;
        this.nameText = nameText;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.list = list;
        this.groupA = groupPlugins;
        this.groupB = groupUserStats;
        this.iconA = iconA;
        this.iconB = iconB;
        this.countText = countText;
        this.buttonA = btnFollowers;
        this.buttonB = btnFollowing;
        this.buttonC = btnViews;
        this.buttonD = btnRelated;
        this.footerText = footerText;
        this.groupC = groupFooter;
        this.content = content;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
