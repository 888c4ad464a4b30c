/*
 * Leaves afterTextChanged as the one method subclasses must write; the other two TextWatcher
 * methods are final and empty, so they cannot be overridden.
 */
package text;

import android.text.TextWatcher;

import org.jetbrains.annotations.Nullable;

public abstract class EmptyTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(
            @Nullable
            CharSequence s,
            int start,
            int count,
            int after
    ) {
    }

    @Override
    public final void onTextChanged(
            @Nullable
            CharSequence s,
            int start,
            int before,
            int count
    ) {
    }
}
