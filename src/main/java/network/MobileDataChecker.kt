/*
 * Runs onNext immediately unless the device is on mobile data; in that case it shows
 * PopMobileDataTip and hands onNext to it instead.
 */
package network

import android.content.Context
import app.log.ServiceLocator
import com.blankj.utilcode.util.NetworkUtils
import com.ld.common.pop.PopMobileDataTip

object MobileDataChecker {
    @JvmStatic
    fun checkMobileData(context: Context, onNext: () -> Unit) {
        val isMd = NetworkUtils.isMobileData()

        ServiceLocator.logWithTag(null, "isMd:${isMd}, ignore:false")

        if (isMd) PopMobileDataTip.showTip(context, onNext)
        else onNext.invoke()
    }
}
