/*
 * Fetches the remote device package list through runCatchingSuspend, returning a Result for
 * DevicePackageInfoLoader to fall back on.
 */
package ads.impl

import app.coroutine.runCatchingSuspend
import com.ld.common.bean.DevicePackageInfoBean

class RemoteDevicePackageLoader(private val viewModel: StrategyRepository) {

    suspend fun load(): Result<List<DevicePackageInfoBean>?> {
        return runCatchingSuspend { viewModel.obsStrategyApi.value.obtainRemoteDevicePackageInfo() }
    }
}
