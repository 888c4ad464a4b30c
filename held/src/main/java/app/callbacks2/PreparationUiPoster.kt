package app.callbacks2

import app.sync.preview.SyncOperationDevicePreparationResult
import com.facebook.appevents.iap.f_2
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SyncOperationActivity

/**
 * Hands the device preparation result over to the UI thread.
 *
 * @property activity The SyncOperationActivity instance
 * @property deviceList List of device records
 */
class PreparationUiPoster(
    val activity: SyncOperationActivity,
    val deviceList: ArrayList<PhoneRsp.RecordsBean>
) : Function1<SyncOperationDevicePreparationResult, Unit> {

    override fun invoke(preparation: SyncOperationDevicePreparationResult) {
        // The preparation result may arrive off the main thread; all view work is done in the
        // posted runnable with mode 2.
        activity.runOnUiThread(f_2(activity, 2, preparation, deviceList))
    }
}
