package app.cache

/**
 * How the sync preview is entered, decided from the network type and whether the mobile-data hint
 * was shown recently.
 */
enum class EntryMode {
    /** Not on mobile data: the preview starts at once. */
    ENTER_DIRECTLY,

    /** On mobile data with a recent hint: the preview starts and a mobile-data toast is shown. */
    ENTER_WITH_MOBILE_TOAST,

    /** On mobile data with no recent hint: the hint dialog asks first. */
    SHOW_MOBILE_NETWORK_HINT,
}
