/*
 * Builds the one-line failure text, with response code and debug message, used for errors and
 * logs.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingResult

internal fun formatFailure(
    billingResult: BillingResult,
    action: String
): String = "$action failed: responseCode=${billingResult.responseCode}, debugMessage=${billingResult.debugMessage}"
