/*
 * Stores the inverse of a switch's checked state in KeyValueStore.
 */
package app.mine.listener;

import android.widget.CompoundButton;

import app.config.KeyValueStore;

public final class SilenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public SilenceSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        KeyValueStore instance = KeyValueStore.getInstance();
        // The value is inverted, so checking the switch stores false under "key_is_silence" and
        // unchecking it stores true.
        instance.putBoolean("key_is_silence", !checked);
    }
}
