/*
 * Pads a view by the bottom edge of the system-bar and display-cutout insets. It also serves two
 * other callback interfaces, with mode choosing which array the no-argument a() returns.
 */
package app.dispatch

import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.applovin.impl.i_2
import com.applovin.impl.k8_2
import com.applovin.impl.o8_2
import com.applovin.impl.oy
import com.applovin.impl.pf_2
import com.facebook.appevents.`AppEventsManager$start$1$Internal`
import com.facebook.internal.FeatureManager

class WindowInsetsCallback(
    val mode: Int,
) :
    OnApplyWindowInsetsListener,
    o8_2,
    FeatureManager.Callback {

    override fun a(): Array<k8_2> = when (mode) {
        2 -> i_2.c()

        else -> pf_2.h()
    }

    override fun a(
        uri: Uri,
        info: Map<*, *>,
    ): Array<k8_2> = oy.a(this, uri, info)

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val bottomInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Top padding is forced to zero while side padding is kept, and the insets are returned as
        // received.
        v.setPadding(v.paddingLeft, 0, v.paddingRight, bottomInsets.bottom)
        return insets
    }

    override fun onCompleted(success: Boolean) {
        `AppEventsManager$start$1$Internal`.c(success)
    }

    companion object {
        /**
         * For example, combine(3, 10, 2, 1) gives 3 * 10 + 2 + 1 = 33.
         */
        @JvmStatic
        fun combine(
            value: Long,
            factor: Long,
            offset: Long,
            extra: Long,
        ): Long = value * factor + offset + extra
    }
}
