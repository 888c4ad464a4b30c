package action

import com.ld.cloudsdk.Device
import com.ld.lib_sdk.chain.DeviceAction

/**
 * Asks the device to drop the other clients connected to it.
 */
class KickOutAction : DeviceAction {
    override fun run(device: Device) {
        device.kickOutOther()
    }
}
