package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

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
}
