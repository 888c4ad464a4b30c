package errors

/**
 * The engine's app server failed to answer (it crashed or is gone); [code] tells the call.
 */
class AppServerCrashException(message: String, cause: Throwable?, val code: Int) : RuntimeException(message, cause)
