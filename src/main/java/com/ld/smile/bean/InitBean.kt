/*
 * Holds one sid value, and its toString prints only that field.
 */
package com.ld.smile.bean

data class InitBean(
    val sid: String
) {

    override fun toString(): String {
        return "InitBean(sid=$sid)"
    }
}
