/*
 * Fetches the APK scan list from the IApkServer found through ServiceLocator and posts it, with
 * postValue, to the live data held in the view model's lazyState.
 */
package app.devicelist

import android.content.Context
import app.log.ServiceLocator
import com.ld.common.bean.UploadFileInfo
import com.ld.common.server.IApkServer

class ApkScanLambda(private val context: Context, private val viewModel: FetchViewModel) {

    suspend fun run() {
        val uploadApkList: List<UploadFileInfo> =
            ServiceLocator.getService(IApkServer::class.java).obtainApkScanList(context)
        viewModel.lazyState.value.postValue(uploadApkList)
    }

}
