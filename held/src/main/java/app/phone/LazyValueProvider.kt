/*
 * Maps an integer flag to a freshly built value on each call: a created API service, an ABI check
 * result, or an empty observable holder or list.
 */
package app.phone

import android.os.Build
import app.api.ServiceFactory
import app.observable.ObservableValue
import com.ld.welfare.WelfareApi
import com.ld.obdeza.api.ApiHomeService

class LazyValueProvider(private val compatFlag: Int) : () -> Any {
    /**
     * Any flag outside 0 to 5, such as -1 or 6, falls through to a new empty ArrayList.
     */
    override fun invoke(): Any = when (compatFlag) {
        0 -> ServiceFactory.factory.getInstance().createService(ApiHomeService::class.java)

        1 -> ServiceFactory.factory.getInstance().createService(WelfareApi::class.java)

        // true when the device reports ABIs and none of them is x86
        2 -> Build.SUPPORTED_ABIS?.let { abis ->
            abis.isNotEmpty() && abis.none {
                it.equals("x86_64", ignoreCase = true) || it.equals("x86", ignoreCase = true)
            }
        } ?: false

        3 -> ObservableValue<List<ServiceWrapper>>()

        4 -> ObservableValue<List<ApkReportModel>>()

        5 -> ObservableValue<List<ServiceWrapper>>()

        else -> ArrayList<ServiceWrapper>()
    }
}
