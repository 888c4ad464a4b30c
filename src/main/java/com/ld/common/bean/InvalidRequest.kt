/*
 * Carries an encrypted payload string, with a nested PolicyId defaulting to "userFile".
 */
package com.ld.common.bean

data class InvalidRequest(
    val encryptData: String
) {
    data class PolicyId(val policyId: String = "userFile")
}
