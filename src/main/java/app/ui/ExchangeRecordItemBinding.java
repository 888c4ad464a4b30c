/*
 * View binding for item_exchange_record: inflate creates the layout, bind finds the device id,
 * duration, time and title views by id, and the constructor stores them with the root that getRoot
 * returns.
 */
package app.ui;

import androidx.annotation.Nullable;
import com.ld.common.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ExchangeRecordItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RTextView deviceIdText;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * durationText, timeText and titleText share a type, so their order must match the layout or the texts land
     * in the wrong views.
     */
    public ExchangeRecordItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull RTextView deviceIdText,
        @NonNull AppCompatTextView durationText,
        @NonNull AppCompatTextView timeText,
        @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.deviceIdText = deviceIdText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Inflates item_exchange_record (an exchange-record row: title, duration gained, device id and time); a missing view throws naming its id.
     */
    @NonNull
    public static ExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item root that bind searches; the parent,
        // needed non-null when attachToParent is true, gets the view added afterwards.
        View root = inflater.inflate(R.layout.item_exchange_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_exchange_record; a missing view throws naming its id.
     */
    @NonNull
    public static ExchangeRecordItemBinding bind(@NonNull View root) {
        // id is reassigned before each of the four lookups, so the exception names the first view
        // not found; e.g. device_id_text and duration_text found, time_text missing, so the
        // message names time_text.
        int id = R.id.device_id_text;
        RTextView deviceIdText = root.findViewById(id);
        if (deviceIdText != null) {
            id = R.id.duration_text;
            AppCompatTextView durationText = root.findViewById(id);
            if (durationText != null) {
                id = R.id.time_text;
                AppCompatTextView timeText = root.findViewById(id);
                if (timeText != null) {
                    id = R.id.title_text;
                    AppCompatTextView titleText = root.findViewById(id);
                    if (titleText != null) {
                        // The three AppCompatTextView values are passed in lookup order, duration,
                        // time, title, which matches the constructor; the root cast throws if it
                        // is not a ConstraintLayout.
                        return new ExchangeRecordItemBinding((ConstraintLayout) root, deviceIdText, durationText, timeText, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
