package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * View binding for a panel with a button and two text views.
 */
public final class InfoPanelBinding implements ViewBinding {

    /**
     * Returned by getRoot; the button and both text views are children reached through this
     * binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RTextView button;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Stores the four views as given; no lookup or null check happens here.
     */
    public InfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView button,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
