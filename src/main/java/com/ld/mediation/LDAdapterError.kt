package com.ld.mediation

/** An adapter's error: the mediation category (code, message) and the network's own code and message. */
class LDAdapterError @JvmOverloads constructor(
    code: Int,
    message: String?,
    mediatedNetworkErrorCode: Int = 0,
    mediatedNetworkErrorMessage: String? = null,
) : LDErrorImpl(code, message, mediatedNetworkErrorCode, mediatedNetworkErrorMessage) {

    /** A category with the network's own code and message. */
    constructor(category: LDErrorImpl, networkCode: Int, networkMessage: String?) :
        this(category.code, category.message, networkCode, networkMessage)

    companion object {
        @JvmField val UNKNOWN = LDAdapterError(-1, "Unspecified error")
        @JvmField val NO_FILL = LDAdapterError(204, "No Fill")
        @JvmField val AD_EXPIRED = LDAdapterError(-5001, "Ad expired")
        @JvmField val NO_CONNECTION = LDAdapterError(-5002, "No Connection")
        @JvmField val TIMEOUT = LDAdapterError(-5003, "Adapter Timeout")
        @JvmField val SERVER_ERROR = LDAdapterError(-5004, "Server Error")
        @JvmField val INTERNAL_ERROR = LDAdapterError(-5005, "Internal Error")
        @JvmField val INVALID_LOAD_STATE = LDAdapterError(-5006, "Invalid Load State")
        @JvmField val BAD_REQUEST = LDAdapterError(-5007, "Bad Request")
        @JvmField val NOT_INITIALIZED = LDAdapterError(-5008, "Adapter Not Initialized")
        @JvmField val INVALID_CONFIGURATION = LDAdapterError(-5009, "Invalid Configuration")
        @JvmField val MISSING_ACTIVITY = LDAdapterError(-5010, "Missing Activity")
        @JvmField val AD_DISPLAY_FAILED = LDAdapterError(-5011, "Ad Display Failed")
        @JvmField val WEB_VIEW_ERROR = LDAdapterError(-5012, "WebView Error")
    }
}
