/*
 * Kind 0 adds the selected app's game info at position 1 to a JSON event, kind 1 gives a device
 * record's id as text, and any other kind returns HomeFragment.recordKey for the record.
 */
package app.device2

import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.fragment.HomeFragment
import org.json.JSONObject

class SelectionMapper(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            LoginTracker.addGameInfo(input as JSONObject, LoginTracker.selectedApp, 1)
            Unit
        }
        1 -> (input as PhoneRsp.RecordsBean).deviceId.toString()
        else -> HomeFragment.recordKey(input as PhoneRsp.RecordsBean)
    }
}
