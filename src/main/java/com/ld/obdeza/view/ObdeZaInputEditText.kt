package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.obdeza.delegate.ObdeZaInputDispatcher

/**
 * Edit field that takes the soft keyboard's input for the cloud phone screen.
 */
class ObdeZaInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Drops the text and the composing span buffered for the cloud phone, so input typed before
     * the keyboard closed is not sent again when the field is focused next time.
     */
    fun clearInputProxy() {
        clearComposingText()
        text?.clear()
    }

    private var dispatcher: ObdeZaInputDispatcher? = null

    /** Sets where the delete key goes when the field holds no text of its own to delete. */
    fun setDispatcher(dispatcher: ObdeZaInputDispatcher?) {
        this.dispatcher = dispatcher
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && text.isNullOrEmpty()) {
            dispatcher?.dispatch(FunctionKey.kBackspace, "key")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Soft keyboards delete through the input connection, which on an empty field goes to the device. */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val base = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(base, true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                if (text.isNullOrEmpty() && dispatcher != null) {
                    return dispatcher!!.dispatch(FunctionKey.kBackspace, "ime")
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }
}
