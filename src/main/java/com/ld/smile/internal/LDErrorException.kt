/*
 * Carries a server error bean whose `popupsType`, `msgTitle` and `message` decide how
 * `LDApiOkCallback` presents the failure. The bean's `message` also becomes the exception message.
 */
package com.ld.smile.internal

import com.ld.smile.bean.LDErrorBean

open class LDErrorException(code: Int, val errorBean: LDErrorBean) :
    LDException(code, errorBean.message) {
    /**
     * Unlike the other subclasses, `errorCode` returns the `code` given to the constructor.
     */
    override val errorCode: Int
        get() = code

    override fun toString(): String {
        return " $message : $code , errorBean = $errorBean"
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
