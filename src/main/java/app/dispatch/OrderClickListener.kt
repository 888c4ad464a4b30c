/*
 * Handles clicks chosen by kind, with first and second holding the objects each kind needs. These
 * cover a Google payment grade choice, the settings button of a permission dialog and the
 * device-list sort toggle. Each branch casts first and second to the types its kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.click2.ClickDebounceUtils
import app.devicelist.DevicePageViewModel
import app.phone2.AppSettingsOpener
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton
import com.ld.comm.api.bean.wallet.SimpleGoogleGrades
import com.ld.comm.api.bean.wallet.ThirdGrades
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity
import com.ld.obdeza.activity.SelectDeviceWithTabActivity
import com.ld.obdeza.activity.YunUploadActivity
import com.ld.obdeza.pop.PaymentAdapter

class OrderClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Nothing happens unless the binder's adapter is a PaymentAdapter and a grade was
                // passed.
                val binder = first as GooglePaymentAdapter
                val grades = second as SimpleGoogleGrades?
                val adapter = binder.adapter
                val paymentAdapter = adapter as? PaymentAdapter
                if (paymentAdapter != null) {
                    if (grades != null) {
                        grades.isSelect = true
                    }
                    val hostAdapter = binder.adapter
                    if (grades != null) {
                        val size = hostAdapter.data.size
                        // Every third-party grade in the list is cleared so only the Google grade
                        // stays selected. The whole list is then redrawn, and the listener, if
                        // any, is told with position 0.
                        for (i in 0 until size) {
                            val item = paymentAdapter.data.getOrNull(i)
                            if (item is ThirdGrades) {
                                item.isSelect = false
                            }
                        }
                        paymentAdapter.notifyDataSetChanged()
                        val listener = paymentAdapter.itemClickListener
                        listener?.onGoogleItemClick(hostAdapter, grades, 0)
                    }
                }
            }
            2 -> {
                // "Settings" on the upload screen's storage-permission dialog: the app's settings
                // page opens, and the screen asks again when it resumes.
                (second as SelectDialog).dismissSafely()
                AppSettingsOpener.openAppSettings(first as YunUploadActivity)
            }
            else -> {
                // The tab picker and the area picker both sort their lists by this order.
                val orderBy = (if (first is SelectDeviceWithAreaActivity) first.getViewModel().orderBy
                    else ((first as SelectDeviceWithTabActivity).getViewModel() as DevicePageViewModel).orderBy) as MutableLiveData<DeviceOrderBy?>
                val button = second as MUIAlphaImageButton
                ClickDebounceUtils.disableBriefly(view)
                // A null order counts as ascending, so the first tap sets descending, and each
                // later tap flips between the two.
                val value = orderBy.value
                val current = value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                val ascending = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                orderBy.value = if (current == ascending) DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC else ascending
                val newValue = orderBy.value
                // The icon follows the value read back from the LiveData; for example, after a tap
                // from null it shows the descending icon.
                button.setImageResource(
                    if ((newValue ?: ascending) == ascending) R.mipmap.ic_right_ascending_order
                    else R.mipmap.ic_right_descending_order
                )
            }
        }
    }
}
