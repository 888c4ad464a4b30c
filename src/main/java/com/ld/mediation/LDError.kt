package com.ld.mediation

/**
 * An ad or consent error: the SDK's [code] and [message], and the code and message reported by
 * the mediated network when there is one.
 */
interface LDError {
    val code: Int
    val message: String?
    val mediatedNetworkErrorCode: Int
    val mediatedNetworkErrorMessage: String?
}
