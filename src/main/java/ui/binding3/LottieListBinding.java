/*
 * Bundles the views of a list screen: a Lottie animation view, a second LinearLayout, a
 * RecyclerView, a choice check box, and question and score texts. Nothing is looked up here;
 * callers pass every view, and getRoot returns the outer LinearLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RCheckBox;

public final class LottieListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RCheckBox btnChoice;

    @NonNull
    public final AppCompatTextView tvQuestion;

    @NonNull
    public final LottieAnimationView ivEmpty;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvScore;

    /**
     * tvQuestion comes before btnChoice, the reverse of the fields, and rootLayout and llEmpty are
     * both LinearLayout, so mixing them up is not caught by type.
     */
    public LottieListBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvQuestion, @NonNull RCheckBox btnChoice, @NonNull LottieAnimationView ivEmpty, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvScore) {
        this.rootLayout = rootLayout;
        this.btnChoice = btnChoice;
        this.tvQuestion = tvQuestion;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
