package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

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

    /**
     * Binds an inflated pop_welfare_exchange (the diamond exchange result): the hint line in the
     * middle, the title and the message; a missing view throws naming its id.
     */
    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id = R.id.tv_exchange_hint;
        AppCompatTextView center = rootView.findViewById(id);
        if (center != null) {
            id = R.id.tv_exchange_title;
            AppCompatTextView left = rootView.findViewById(id);
            if (left != null) {
                id = R.id.tv_exchange_message;
                AppCompatTextView right = rootView.findViewById(id);
                if (right != null) {
                    return new ThreeTextBinding((RLinearLayout) rootView, center, left, right);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
