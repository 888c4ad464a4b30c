/*
 * Holds the root RLinearLayout of a row together with three AppCompatImageView fields, so callers
 * can update the icons directly. getRoot returns the root.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class IconRowBinding implements ViewBinding {
    @NonNull public final RLinearLayout rootLayout;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final AppCompatImageView thirdIcon;

    /**
     * Arguments map by position. The fields firstIcon, secondIcon and thirdIcon take the third,
     * fourth and fifth arguments, not leadingIcon. Of the remaining arguments, only the root is
     * kept. All four image views share a type, so the compiler does not catch a shifted order.
     */
    public IconRowBinding(@NonNull RLinearLayout rootLayout, @NonNull AppCompatImageView leadingIcon, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull RTextView labelText) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
