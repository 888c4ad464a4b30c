package app.dispatch

/**
 * Called with the id of the device whose authorization the user cancels from an authorize-list
 * row.
 */
fun interface OnCancelShareListener {
    fun onCancelShare(deviceId: Int)
}
