package syncsession

/**
 * Per-device bookkeeping of the sync operation screen, keyed by device id: how many previews failed
 * in a row (pending) and when a failure last triggered a device refresh (result, elapsedRealtime ms).
 */
class OperationStates {
    val pendingStates: LinkedHashMap<Int, Int> = LinkedHashMap()
    val resultStates: LinkedHashMap<Int, Long> = LinkedHashMap()
}
