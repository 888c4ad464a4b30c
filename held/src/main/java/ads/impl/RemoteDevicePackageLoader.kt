package ads.impl

import com.ld.common.bean.DevicePackageInfoBean

class RemoteDevicePackageLoader(private val viewModel: DeviceViewModel) {

    /**
     * Returns the raw remote result; a failure or null list is left for DevicePackageInfoLoader to
     * handle.
     */
    suspend fun load(): Result<List<DevicePackageInfoBean>?> {
        return viewModel.obsStrategyApi.value.obtainRemoteDevicePackageInfo()
    }
}
