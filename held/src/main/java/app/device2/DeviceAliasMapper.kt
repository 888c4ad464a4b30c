/*
 * Depending on kind, either adds a resource_id to a JSON event or returns a display label for a
 * device record.
 */
package app.device2

import com.ld.common.bean.PhoneRsp
import org.json.JSONObject

class DeviceAliasMapper(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            (input as JSONObject).put("resource_id", PhoneListTracker.selectedApp?.getStoreAppId() ?: 0)
            Unit
        }
        else -> with(input as PhoneRsp.RecordsBean) {
            // The alias wins when set; with a null alias and deviceId 42, the label is "42".
            alias ?: deviceId.toString()
        }
    }
}
