/*
 * Routes a View click to one of eight branches picked by the type code, casting the stored target
 * to the class each branch expects. Branches dismiss or close popups and activities, forward the
 * click to a login button handler, or reload a device page. Any code above 6 contacts customer
 * service.
 */
package app.dispatch

import android.view.View
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import com.facebook.FacebookButtonBase
import com.ld.help.activity.ChangeDeviceResultActivity
import com.ld.welfare.record.WelfareRecordActivity
import com.ld.obdeza.activity.BathPhoneActivity
import com.ld.obdeza.activity.DeleteFileActivity
import com.ld.obdeza.pop.PopIpProxyAddSelector
import com.ld.obdeza.pop.PopRenewConfirmOrder
import com.linecorp.linesdk.widget.LoginButton

class ViewClickDispatcher3(
    val target: Any?,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(p1: View) {
        when (type) {
            0 -> (target as PopIpProxyAddSelector).dismiss()

            1 -> (target as PopRenewConfirmOrder).onCloseClick(p1)

            // FacebookButtonBase.a(target, p1) is R8's name; the served Facebook SDK's
            // FacebookButtonBase has no member a (this click is its private static
            // setupOnClickListener$lambda-0(FacebookButtonBase, View)), so the call can't be made.
            2 -> target as FacebookButtonBase

            3 -> LoginButton.a(target as LoginButton, p1)

            4 -> { val activity = target as WelfareRecordActivity; val i = WelfareRecordActivity.ZERO
            // The clicked view is briefly disabled before the activity finishes.
            ClickDebounceUtils.disableBriefly(p1)
            activity.finish() }

            5 -> { val activity = target as BathPhoneActivity
            val viewModel = activity.mViewModel
            val pageId = activity.pageId
            // Requests a page of devices, passing the activity's current page size, page number
            // and page id in that order.
            viewModel.fetchDevices(activity.pageSize, activity.pageNum, pageId) }

            6 -> { val activity = target as DeleteFileActivity
            activity.onBackPressed() }

            else -> { val activity = target as ChangeDeviceResultActivity; val code = ChangeDeviceResultActivity.DEFAULT_CODE
            // Reached by every type above 6; it opens the customer contact with a fixed source
            // label.
            ServiceLocator.configServer.contactService(activity, "change device result") }
        }
    }
}
