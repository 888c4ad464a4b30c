/*
 * Receives the outcome of a share: success, cancellation or error.
 */
package com.ld.share

interface ShareCallback {
    fun onSuccess()

    fun onCancel()

    fun onError(error: Exception)
}
