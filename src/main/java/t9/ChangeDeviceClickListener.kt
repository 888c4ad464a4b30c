/*
 * A click handler that shows the activity's loading dialog and then launches a ChangeDeviceJob as
 * the coroutine body in the DeviceChangeViewModel's viewModelScope. Because of that scope, the job
 * is cancelled when the view model is cleared.
 */
package t9

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ld.help.activity.ChangeDeviceActivity
import app.article.ChangeDeviceJob
import app.article.DeviceChangeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeDeviceClickListener(
    val activity: ChangeDeviceActivity,
    val deviceIds: String,
    val countText: String
) : View.OnClickListener {
    /**
     * countText.toInt() runs after the loading dialog is shown. Non-numeric text throws
     * NumberFormatException before the launch.
     */
    override fun onClick(p0: View?) {
        val flag = ChangeDeviceActivity.defaultFlag
        activity.showLoadingDialog()
        val dcvm = activity.mViewModel as DeviceChangeViewModel

        // the job itself is the coroutine body
        dcvm.viewModelScope.launch(
            block = ChangeDeviceJob(countText.toInt(), dcvm, deviceIds) as suspend CoroutineScope.() -> Unit
        )

    }
}
