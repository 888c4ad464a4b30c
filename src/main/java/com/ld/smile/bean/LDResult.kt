/*
 * Serializable generic result holding optional data, code, message, popup type and title.
 */
package com.ld.smile.bean

import com.ld.smile.LDApi
import java.io.Serializable

open class LDResult<T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null,
    open val popupsType: String? = PopupsType.TOAST.value,
    open val msgTitle: String? = null
) : IResult,
    Serializable {

    /**
     * Success is decided by comparing code with the success code of the LDApi singleton. A null
     * code never matches a non-null success code.
     */
    override fun isSuccess(): Boolean = code == LDApi.getInstance().successCode

    override fun toString(): String {
        return "code: $code , msg: $message , popupsType：$popupsType , msgTitle：$msgTitle"
    }

}
