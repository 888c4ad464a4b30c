package com.ld.mediation

/**
 * Plain [LDError]; the mediated network's code and message default to 0 and null when the error
 * did not come from a network.
 */
open class LDErrorImpl @JvmOverloads constructor(
    override val code: Int,
    override val message: String?,
    override val mediatedNetworkErrorCode: Int = 0,
    override val mediatedNetworkErrorMessage: String? = null,
) : LDError {
    /** The code and message under the names the adapters read. */
    val errorCode: Int get() = code
    val errorMessage: String? get() = message

    override fun toString(): String =
        "LDError(code=$code, message=$message, mediatedNetworkErrorCode=$mediatedNetworkErrorCode, " +
            "mediatedNetworkErrorMessage=$mediatedNetworkErrorMessage)"
}
