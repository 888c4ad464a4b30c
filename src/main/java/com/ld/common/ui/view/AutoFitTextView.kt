/*
 * A text view that reads a minimum text size from its styled attributes, defaulting to 0, and
 * attaches an AutoFitTextHelper.AutoFitListener stored as a view tag.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ld.common.R

/**
 * A [android.widget.TextView] that resizes its text to be no larger than the
 * width of the view.
 *
 */
class AutoFitTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, android.R.attr.textViewStyle) {
    }

    /**
     * Creates a listener only when the afit_helper_tag slot does not already hold one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        var minTextSize = 0f
        context.obtainStyledAttributes(attrs, R.styleable.AutoFitTextView).apply {
            minTextSize = getDimension(R.styleable.AutoFitTextView_minTextSize, 0f)
            recycle()
        }

        // Create the helper instance.
        getTag(R.id.afit_helper_tag) as? AutoFitTextHelper.AutoFitListener ?: setTag(R.id.afit_helper_tag, AutoFitTextHelper.AutoFitListener(this, minTextSize))
    }
}
