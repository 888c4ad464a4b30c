/*
 * Holds an RLinearLayout root and three AppCompatTextView texts, reachable as firstText,
 * secondText and thirdText.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class StatsBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * The text arguments share one type, so position alone decides which field each fills, in
     * order firstText, secondText, thirdText.
     */
    public StatsBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatTextView lineCount, @NonNull AppCompatTextView label, @NonNull AppCompatTextView sizeText, @NonNull AppCompatTextView dopingSuspected) {
        this.rootView = rootView;
        this.firstText = lineCount;
        this.secondText = label;
        this.thirdText = sizeText;
    }


    /**
     * Returns the RLinearLayout root as a View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
