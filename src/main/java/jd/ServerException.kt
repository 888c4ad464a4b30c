package jd

/**
 * A server reply with a failure code; [message] is the server's own text, shown to the user as is.
 */
class ServerException(message: String) : Exception(message)
