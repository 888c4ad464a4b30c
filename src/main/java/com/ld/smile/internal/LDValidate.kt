package com.ld.smile.internal

/**
 * Argument checks of the SDK entry points: a missing value either throws (notNull, at init) or is
 * reported to the caller's callback as an LDException (notNullOrEmpty).
 */
object LDValidate {

    /**
     * Throws an LDException naming the argument when value is null.
     */
    @JvmStatic
    fun notNull(value: Any?, name: String) {
        if (value == null) {
            throw LDException("Argument '$name' cannot be null")
        }
    }

    /**
     * False (after calling back with an LDException naming the argument) when value is null or an
     * empty string / collection / map; true otherwise.
     */
    @JvmStatic
    fun notNullOrEmpty(value: Any?, name: String, callback: LDCallback<*>?): Boolean {
        val empty = when (value) {
            null -> true
            is CharSequence -> value.isEmpty()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            else -> false
        }
        if (empty) {
            callback?.done(null, LDException("Argument '$name' cannot be null or empty"))
            return false
        }
        return true
    }

    /**
     * True when every given value is above zero (an unset colour, size or resource id is 0).
     */
    @JvmStatic
    fun areGreaterThanZero(vararg values: Int): Boolean = values.all { it > 0 }
}
