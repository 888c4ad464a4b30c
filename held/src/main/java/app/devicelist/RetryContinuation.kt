/*
 * Keeps the suspended state of OtherFailCallback.retry: slots for values held across suspension
 * points, the resumed result and the resume label. On resume it calls retry again, passing itself
 * as the continuation. The suppression lets it extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.devicelist

import com.ld.common.bean.PhoneRsp
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Semaphore

class RetryContinuation(
    val owner: OtherFailCallback,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var `L$0`: String? = null

    var `L$1`: Any? = null

    var `L$2`: PhoneRsp.RecordsBean? = null

    var `L$3`: String? = null

    var `L$4`: Semaphore? = null
    var result: Any? = null

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps the low bits that record the resume point.
        label = label or Int.MIN_VALUE
        return owner.retry(null, null, null, null, this)
    }

}
