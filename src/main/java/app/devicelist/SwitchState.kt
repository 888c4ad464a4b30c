package app.devicelist

/**
 * Outcome of a batch root switch: every device switched, some failed, or none switched.
 */
enum class SwitchState {
    ALL_SUCC,
    PART_FAIL,
    ALL_FAIL,
}
