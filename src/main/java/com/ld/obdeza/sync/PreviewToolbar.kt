package com.ld.obdeza.sync

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** The sync preview's top bar as its controller sees it: the right button's image can be swapped. */
class PreviewToolbar(private val rightButton: ImageView) {
    fun setRightBackImage(@DrawableRes resId: Int) = rightButton.setImageResource(resId)
}
