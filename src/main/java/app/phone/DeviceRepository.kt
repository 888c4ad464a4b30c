/*
 * Fetches devices for the current LoginManager2 uid and token through the device API and converts
 * them into a PhoneRsp. The result is null when the response is not ok or has no data. The name
 * query falls back to the full list when no name is given.
 */
package app.phone

import app.device4.toRecordsBean
import app.log.ServiceLocator
import com.ld.base.arch.base.android.BaseModel
import com.ld.comm.api.DeviceApi
import com.ld.common.bean.PhoneRsp
import login.LoginManager2

class DeviceRepository : BaseModel() {

    /**
     * Resolved once on first use; queryDevicesByName calls obtainDeviceApi again instead of using
     * this field.
     */
    private val deviceApi by lazy { ServiceLocator.getApiProvider().obtainDeviceApi() }

    suspend fun queryAllDevices(): PhoneRsp? {
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token

        val result =
            deviceApi.queryAllDevice(uid, token, -1, "1000", "1", null, null, null)

        if (result.isOk() && result.data != null) {
            val phoneRsp = PhoneRsp()
            phoneRsp.total = result.data!!.total
            // A null record entry fails the non-null assertion and throws.
            val records = result.data!!.records?.map { it!!.toRecordsBean() }
            // A null records list stays null rather than becoming empty.
            phoneRsp.records = records?.let { ArrayList(it) }
            return phoneRsp
        }
        return null
    }

    suspend fun queryDevicesByName(name: String?): PhoneRsp? {
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token

        // Without a name, fall back to the full device list.
        name ?: return queryAllDevices()
        val result =
            ServiceLocator.getApiProvider().obtainDeviceApi()
                .queryAllDevice(uid, token, -1, "1000", "1", 1, name, null)

        if (result.isOk() && result.data != null) {
            val phoneRsp = PhoneRsp()
            phoneRsp.total = result.data!!.total
            val records = result.data!!.records?.map { it!!.toRecordsBean() }
            phoneRsp.records = records?.let { ArrayList(it) }
            return phoneRsp
        }
        return null
    }
}
