package app.tracking2

/**
 * A failed tracking request: the transport failed ([cause] set) or the server answered with a
 * non-success body ([message] is the server's message).
 */
class ApiError(message: String?, cause: Throwable?) : Exception(message, cause)
