package app.devicelist

import app.phone.DeviceModel
import com.ld.base.arch.base.android.BaseViewModel

/**
 * Adds no members; all behaviour comes from BaseViewModel over DeviceModel.
 */
class DeviceSelectViewModel : BaseViewModel<DeviceModel>()
