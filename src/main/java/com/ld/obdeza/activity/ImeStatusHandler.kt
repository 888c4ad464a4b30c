/*
 * Applies an IME status message from the cloud device to the local input field. The JSON content
 * is parsed, the active flag and input hints are normalized, and imeOptions are set on the edit
 * text. Then, unless the activity is finishing, the edit text is either shown with the keyboard
 * raised or hidden with focus cleared. When isCameraSupported is false, the signal goes to the
 * activity's input delegate instead.
 */
package com.ld.obdeza.activity

import android.text.InputType
import android.view.inputmethod.EditorInfo

import app.coroutine.showView
import app.log.ServiceLocator
import app.util.AppLogger

import com.blankj.utilcode.util.KeyboardUtils
import com.ld.cloudsdk.entity.IMEStatus

import org.json.JSONObject

internal class ImeStatusHandler(private val status: IMEStatus, private val activity: ObdeZaControlActivity) {
    fun handle() {
        val content = status.content
        ServiceLocator.logInfo("json-text:$content")
        // Content that cannot be parsed returns silently and leaves the field untouched.
        val jsonObject = runCatching { JSONObject(content) }.getOrNull() ?: return
        // IMEIsActive is read as a number, where 1 is true and any other value false. When optInt
        // yields -1 it is read as a boolean, and anything else is logged and stops handling.
        val isActive = jsonObject.optInt("IMEIsActive", -1).let { when (it) {
            -1 -> jsonObject.opt("IMEIsActive") as? Boolean
            else -> it == 1
        } } ?: return ServiceLocator.logErrorMessage("new protocol impl, adapt first!!!")
        AppLogger.log("clp-data: $content")

        // Numbers and numeric strings are accepted; any other value gives null, which later skips
        // setInputType.
        val inputType = when (val value = jsonObject.opt("inputType")) {
            is Int -> value
            is String -> value.toIntOrNull()
            else -> null
        }
        // Only number, URI and phone types pass through; anything else becomes plain text
        val normalizedInputType = inputType?.let { if (it == InputType.TYPE_CLASS_NUMBER
            || it == InputType.TYPE_NUMBER_FLAG_DECIMAL
            || it == InputType.TYPE_TEXT_VARIATION_URI
            || it == InputType.TYPE_NUMBER_FLAG_SIGNED
            || it == InputType.TYPE_CLASS_PHONE) it else InputType.TYPE_CLASS_TEXT }

        val imeOptions = when (val value = jsonObject.opt("imeOptions")) {
            is Int -> value
            is String -> value.toIntOrNull()
            else -> null
        }?.let {
            // Search and send are kept; any other action, or a missing value, becomes GO, and
            // NO_EXTRACT_UI is always added.
            if (it == EditorInfo.IME_ACTION_SEARCH || it == EditorInfo.IME_ACTION_SEND) {
                it or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            } else {
                EditorInfo.IME_ACTION_GO or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            }
        } ?: (EditorInfo.IME_ACTION_GO or EditorInfo.IME_FLAG_NO_EXTRACT_UI)

        activity.binding.inputEditText.imeOptions = imeOptions

        if (!activity.isFinishing) {
            if (activity.viewModel.isCameraSupported()) {
                if (isActive) {
                    activity.binding.inputEditText.showView()
                    activity.binding.inputEditText.run {
                        this.isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        normalizedInputType?.let { setInputType(if (it != 0) it else InputType.TYPE_CLASS_TEXT) }
                        // The keyboard is raised at once only when the field is attached and has
                        // window focus; otherwise the call is posted to the view's message queue.
                        if (isAttachedToWindow && hasWindowFocus() && !activity.isFinishing) {
                            activity.showKeyboardIfHidden()
                        } else post { activity.showKeyboardIfHidden() }
                    }
                } else {
                    runCatching { KeyboardUtils.hideSoftInput(activity.binding.inputEditText) }.onFailure { e -> ServiceLocator.logErrorMessage("emulator hideSoftInput fail: ${e.message}") }
                    activity.binding.inputEditText.run { clearInputProxy(); clearFocus() }
                }
            } else {
                // When inputDelegate is null, the signal is dropped.
                activity.inputDelegate?.run { handleInputSignal(isActive, normalizedInputType) }
            }
        }
    }
}
