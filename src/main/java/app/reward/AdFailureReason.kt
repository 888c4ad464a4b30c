package app.reward

/**
 * Why the reward popup (PopWelfare) is shown: a reward was granted (WATCH_AD, CPI_TASK, SHARE), or
 * none could be, with the reason (NO_AD, TOP_LIMIT, VIP_FREE, NO_TASK, WATCH_AD_FAILED). The
 * popup picks its picture and text from it.
 */
enum class AdFailureReason {
    NO_AD,
    TOP_LIMIT,
    VIP_FREE,
    NO_TASK,
    WATCH_AD,
    WATCH_AD_FAILED,
    CPI_TASK,
    SHARE,
}
