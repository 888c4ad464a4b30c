/*
 * Holds typed references to a picker sheet's eleven views under a ConstraintLayout root: a header
 * with close and confirm icons, two rounded containers, year and month WheelViews, and title,
 * cancel and confirm labels. The constructor stores each view as passed and getRoot returns the
 * root. No inflate or bind method exists here, so the caller must look up every view and pass it
 * non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ruffian.library.widget.RConstraintLayout;

public final class WheelPickerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * The header icons are separate views from cancelText and confirmText below, so the sheet
     * carries two close or confirm pairs, and the using code must decide which ones get listeners.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView confirmButton;

    @NonNull
    public final RConstraintLayout wheelContainer;

    @NonNull
    public final RConstraintLayout panelContainer;

    /**
     * The year and month wheels are independent WheelView instances. Nothing here links their
     * values, so any dependency between year and month must be handled by the code using this
     * binding.
     */
    @NonNull
    public final WheelView yearWheel;

    @NonNull
    public final WheelView monthWheel;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final AppCompatTextView confirmText;

    public WheelPickerBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final AppCompatImageView closeButton,
            @NonNull final AppCompatImageView confirmButton,
            @NonNull final RConstraintLayout wheelContainer,
            @NonNull final RConstraintLayout panelContainer,
            @NonNull final WheelView yearWheel,
            @NonNull final WheelView monthWheel,
            @NonNull final AppCompatTextView titleText,
            @NonNull final AppCompatTextView cancelText,
            @NonNull final AppCompatTextView confirmText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.wheelContainer = wheelContainer;
        this.panelContainer = panelContainer;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer rootLayout, which contains both the header and the rounded containers.
        return rootLayout;
    }
}
