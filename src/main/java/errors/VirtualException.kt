package errors

/**
 * A checked failure of the virtual engine with its error code (2 = no context to attach to).
 */
class VirtualException(val code: Int, message: String) : Exception(message)
