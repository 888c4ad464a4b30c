/*
 * Holds a rounded container, a LinearLayout and a text view of one row layout, and getRoot returns
 * the root passed first.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ViewRowBinding implements ViewBinding {

    /**
     * This field is declared as View although the constructor only accepts a ConstraintLayout, so
     * code reading it needs a cast to use ConstraintLayout methods.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RConstraintLayout rclContainer;

    @NonNull
    public final LinearLayout llKnowledgeFrom;

    @NonNull
    public final AppCompatTextView tvDepartName;

    public ViewRowBinding(@NonNull ConstraintLayout rootView, @NonNull RConstraintLayout rclContainer, @NonNull LinearLayout llKnowledgeFrom, @NonNull AppCompatTextView tvDepartName) {
        this.rootView = rootView;
        this.rclContainer = rclContainer;
        this.llKnowledgeFrom = llKnowledgeFrom;
        this.tvDepartName = tvDepartName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
