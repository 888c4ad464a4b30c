/*
 * Holds a LinearLayout root, one AppCompatImageView and two RTextView fields as a ViewBinding.
 * getRoot returns the root for the caller to attach.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class TabItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final RTextView primaryText;
    @NonNull public final RTextView secondaryText;


    /**
     * Of the fifteen arguments, four become fields: rootLayout, iconImage, textCancel as
     * primaryText and textConfirm as secondaryText. Both texts are RTextView, so swapping them
     * compiles and quietly exchanges the two fields.
     */
    public TabItemBinding(@NonNull LinearLayout rootLayout, @NonNull ChipItemBinding lineOne, @NonNull ChipItemBinding lineTwo, @NonNull ChipItemBinding lineThree, @NonNull ChipItemBinding lineFour, @NonNull ChipItemBinding cancel, @NonNull ChipItemBinding confirm, @NonNull ChipItemBinding include, @NonNull ChipItemBinding include2, @NonNull ChipItemBinding include3, @NonNull AppCompatImageView iconImage, @NonNull LinearLayout dialogRoot, @NonNull RTextView textCancel, @NonNull RTextView textConfirm, @NonNull AppCompatTextView textTitle) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.primaryText = textCancel;
        this.secondaryText = textConfirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
