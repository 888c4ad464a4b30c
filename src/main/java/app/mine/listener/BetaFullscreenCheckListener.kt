/*
 * Saves the switch state under key_beta_fullscreen on every change, including changes made by
 * calling setChecked from code.
 */
package app.mine.listener

import android.widget.CompoundButton
import app.config.KeyValueStore

// Beta 全屏开关切换
internal class BetaFullscreenCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        KeyValueStore
            .getInstance()
            .putBoolean("key_beta_fullscreen", isChecked)
    }
}
