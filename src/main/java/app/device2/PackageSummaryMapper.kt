/*
 * Depending on kind, either blanks resource_id on a JSON event or builds a short text summary of a
 * package.
 */
package app.device2

import com.ld.comm.api.bean.device.PackageBaseBean
import org.json.JSONObject

class PackageSummaryMapper(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            (input as JSONObject).put("resource_id", "")
            Unit
        }
        else -> with(input as PackageBaseBean) {
            "$name[sel=$selected,so=$sellout,areas=${areas?.size ?: 0}]"
        }
    }
}
