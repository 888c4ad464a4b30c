/*
 * Serializable error payload holding a message, popup type and title.
 */
package com.ld.smile.bean

import java.io.Serializable

data class LDErrorBean(
    val message: String,
    val popupsType: String,
    val msgTitle: String
) : Serializable {
    /**
     * The three fields are folded in declaration order with a multiplier of 31, covering the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + popupsType.hashCode()
        return 31 * result + msgTitle.hashCode()
    }

    override fun toString(): String {
        return "message: $message , popupsType: $popupsType , msgTitle：$msgTitle"
    }
}
