/*
 * Wraps a root RLinearLayout as a ViewBinding so it can be returned from getRoot. Of the three
 * constructor arguments, only the root is kept in a field.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class StatusBinding implements ViewBinding {
    @NonNull public final RLinearLayout rootLayout;

    public StatusBinding(@NonNull RLinearLayout rootLayout, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
