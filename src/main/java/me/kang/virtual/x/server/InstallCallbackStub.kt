/*
 * Delivers an InstallResult from a ResultReceiver call into results[0], then opens ready so a
 * thread waiting on that ConditionVariable can read it.
 */
package me.kang.virtual.x.server

import android.os.Bundle
import android.os.ConditionVariable
import android.os.ResultReceiver
import me.kang.virtual.remote.InstallResult

class InstallCallbackStub(
    private val results: Array<InstallResult>,
    private val ready: ConditionVariable,
) : ResultReceiver(null) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Setting the class loader lets the Bundle unparcel InstallResult. A null bundle or a
        // missing "result" entry makes the !! throw before ready is opened.
        resultData?.classLoader = InstallResult::class.java.classLoader
        val result = resultData?.getParcelable<InstallResult>("result")
        results[0] = result!!
        ready.open()
    }


}
