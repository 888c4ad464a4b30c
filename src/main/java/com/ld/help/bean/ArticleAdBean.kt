/*
 * Wraps one View in a data class that is kept from code shrinking.
 */
package com.ld.help.bean

import android.view.View
import androidx.annotation.Keep

@Keep
data class ArticleAdBean(val view: View) {
}
