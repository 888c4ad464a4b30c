/*
 * A LinearLayout that can also be registered as a lifecycle observer, relying on the default empty
 * DefaultLifecycleObserver callbacks.
 */
package me.kang.engine.keyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver

class KeyboardLinearLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), DefaultLifecycleObserver
