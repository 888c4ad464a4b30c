package com.ld.lib_sdk.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.IMEType
import com.ld.lib_sdk.device.DeviceGroupController
import com.ld.lib_sdk.log.BrireRiaLog

/**
 * Text input to the device from this phone's keyboard.
 *
 * With the local keyboard on, the device is switched to ADB input once the stream is ready; when
 * the device reports its input method shown, this phone's soft keyboard opens on the (hidden)
 * input view, and what is typed there is sent to the device as text, backspace and enter keys,
 * and to the group followers when a [DeviceGroupController] is set. With it off the device keeps
 * its own soft keyboard.
 */
class DeviceInputController(
    private val device: Device,
    private var useLocalKeyboard: Boolean,
) {
    private var inputView: EditText? = null
    private var window: Window? = null
    private var group: DeviceGroupController? = null
    private var started = false
    private var released = false
    private var streamReady = false

    /** Sends what was typed and empties the field again, so each change carries only new text. */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) return
            val text = s.toString()
            s.clear()
            sendText(text)
        }
    }

    fun setDeviceGroupController(group: DeviceGroupController?) {
        this.group = group
    }

    fun setUseLocalKeyboard(useLocalKeyboard: Boolean) {
        if (this.useLocalKeyboard == useLocalKeyboard) return
        this.useLocalKeyboard = useLocalKeyboard
        if (!useLocalKeyboard) hideKeyboard()
        if (streamReady) switchDeviceIme()
    }

    fun attach(editText: EditText, window: Window?) {
        checkNotReleased()
        inputView?.removeTextChangedListener(textWatcher)
        inputView = editText
        editText.addTextChangedListener(textWatcher)
        attachWindow(window)
    }

    fun attachWindow(window: Window?) {
        if (window != null) this.window = window
    }

    fun start() {
        checkNotReleased()
        started = true
    }

    fun stop() {
        started = false
        hideKeyboard()
    }

    fun release() {
        if (released) return
        stop()
        inputView?.removeTextChangedListener(textWatcher)
        inputView = null
        window = null
        group = null
        released = true
    }

    /** The stream is up: the device takes its text from here or from its own keyboard. */
    fun onStreamReady() {
        streamReady = true
        switchDeviceIme()
    }

    fun onImeStatus(status: IMEStatus) {
        if (!started || !useLocalKeyboard) return
        when (status) {
            IMEStatus.kIMEOnShow -> showKeyboard()
            IMEStatus.kIMEOnHide -> hideKeyboard()
        }
    }

    /** Backspace and enter typed on the local keyboard; other keys are left to the host. */
    fun onKeyEvent(event: KeyEvent?): Boolean {
        if (event == null || !started || !useLocalKeyboard) return false
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    device.sendFunctionKey(FunctionKey.kBackspace)
                    group?.sendDeleteKey()
                }
                true
            }
            KeyEvent.KEYCODE_ENTER -> {
                if (event.action == KeyEvent.ACTION_DOWN) sendText("\n")
                true
            }
            else -> false
        }
    }

    /** Keeps the hidden input view at the last touch, so the keyboard opens next to the field. */
    fun updateTouchPosition(x: Float, y: Float) {
        inputView?.let {
            it.x = x
            it.y = y
        }
    }

    private fun sendText(text: String) {
        if (!started) return
        device.sendText(text)
        group?.sendText(text)
    }

    private fun switchDeviceIme() {
        val type = if (useLocalKeyboard) IMEType.kADB else IMEType.kSoft
        BrireRiaLog.d(TAG, "switch device ime: $type")
        device.switchIME(type, null)
    }

    private fun showKeyboard() {
        val view = inputView ?: return
        view.requestFocus()
        inputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val view = inputView ?: return
        val token = window?.decorView?.windowToken ?: view.windowToken
        inputMethodManager(view.context)?.hideSoftInputFromWindow(token, 0)
        view.clearFocus()
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun checkNotReleased() {
        check(!released) { "DeviceInputController is released" }
    }

    private companion object {
        const val TAG = "DeviceInputController"
    }
}
