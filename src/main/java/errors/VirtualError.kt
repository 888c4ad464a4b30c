package errors

/**
 * A failure of a virtual-engine call made for the host app (VirtualBoxCore), carrying the cause.
 */
class VirtualError(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
