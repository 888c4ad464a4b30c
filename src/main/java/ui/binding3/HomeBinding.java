/*
 * Holds typed references to a home screen layout rooted in a ConstraintLayout: top icons, a
 * SmartRefreshLayout, a RecyclerView, a ListAnnouncementView, an RTextView action button, a nested
 * SearchBarBinding and a ViewStub. The constructor only copies its seventeen arguments into final
 * fields, so the binding keeps the views it was given and never searches the tree again. getRoot
 * returns the ConstraintLayout root.
 */
package ui.binding3;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.view.ListAnnouncementView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView topIconOne;

    @NonNull
    public final AppCompatImageView topIconTwo;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final RLinearLayout rowLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout constraintContainer;

    /**
     * A whole binding object rather than a view, so the included layout's views are reached
     * through that binding's fields, not through this class.
     */
    @NonNull
    public final SearchBarBinding includedBinding;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final ListAnnouncementView announcementView;

    /**
     * Once a ViewStub is inflated it is replaced in its parent, so this field still points at the
     * stub afterwards; the view returned by inflate() is the one that took its place.
     */
    @NonNull
    public final ViewStub viewStub;

    /**
     * Several parameters share a type (five AppCompatImageViews and two ConstraintLayouts), so
     * their position alone decides which view ends up in which field.
     */
    public HomeBinding(@NonNull ConstraintLayout root,
                       @NonNull AppCompatImageView topIconOne,
                       @NonNull AppCompatImageView topIconTwo,
                       @NonNull FrameLayout containerFrame,
                       @NonNull AppCompatImageView iconThree,
                       @NonNull AppCompatImageView iconFour,
                       @NonNull RLinearLayout rowLayout,
                       @NonNull LinearLayout linearLayout,
                       @NonNull AppCompatImageView iconFive,
                       @NonNull RecyclerView recyclerView,
                       @NonNull SmartRefreshLayout refreshLayout,
                       @NonNull ConstraintLayout constraintContainer,
                       @NonNull SearchBarBinding includedBinding,
                       @NonNull AppCompatTextView textView,
                       @NonNull RTextView actionButton,
                       @NonNull ListAnnouncementView announcementView,
                       @NonNull ViewStub viewStub) {
        this.root = root;
        this.topIconOne = topIconOne;
        this.topIconTwo = topIconTwo;
        this.containerFrame = containerFrame;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.rowLayout = rowLayout;
        this.linearLayout = linearLayout;
        this.iconFive = iconFive;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.constraintContainer = constraintContainer;
        this.includedBinding = includedBinding;
        this.textView = textView;
        this.actionButton = actionButton;
        this.announcementView = announcementView;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
