package device.fetch

/**
 * Why a price fetch was started: for the page on screen, as a warm-up prefetch of a sibling
 * key, or for a tab the user switched to.
 */
enum class FetchSource {
    CURRENT,
    WARMUP,
    TAB_SWITCH,
}
