package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/**
 * Row with three text views; only the last two are kept as fields.
 */
public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final RLinearLayout rootView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * The center view is accepted but not stored; left becomes leftText and right becomes
     * rightText, so argument order must match.
     */
    public ThreeTextBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatTextView center, @NonNull AppCompatTextView left,
            @NonNull AppCompatTextView right) {
        this.rootView = rootView;
        this.leftText = left;
        this.rightText = right;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
