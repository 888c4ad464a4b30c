/*
 * Base runtime exception holding a numeric `code` and an optional `requestId`. `errorCode` returns
 * `code` unless a subclass overrides it with a fixed value. Each constructor that takes a nullable
 * code stores -1 for null, and constructors without a code also leave -1.
 */
package com.ld.smile.internal

open class LDException : RuntimeException {
    var code: Int = -1
    open val errorCode: Int
        get() = code

    var requestId: String? = null

    constructor() : super()
    constructor(message: String?) : super(message)
    /**
     * The message is used as a `String.format` pattern, so `("id %d", 5)` gives "id 5"; a null
     * message stays null.
     */
    constructor(message: String?, vararg formatArgs: Any?) : this(
        message?.format(*formatArgs)
    )

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)

    constructor(code: Int?, message: String?) : super(message) {
        this.code = code ?: -1
    }

    constructor(code: Int?, cause: Throwable?) : super(cause) {
        this.code = code ?: -1
    }

    constructor(code: Int?, message: String?, cause: Throwable?) : super(message, cause) {
        this.code = code ?: -1
    }

    /**
     * Returns the cause's `toString` when there is a cause; otherwise it returns the same text as
     * `toString`.
     */
    open fun toCauseString(): String {
        return cause?.let {
            it.toString()
        } ?: " $message : $code "
    }

    override fun toString(): String {
        return " $message : $code "
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
