/*
 * Lists the possible outcomes of an account switch attempt.
 */
package com.brireria.cloudphonenet.ui.activity.manager

enum class SwitchAccountResult {
    NONE,
    MOBILE_SUCCESS,
    EMAIL_SUCCESS,
    FAILED,
}
