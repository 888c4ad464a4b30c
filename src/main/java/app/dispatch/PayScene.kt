package app.dispatch

/**
 * Which order flow a payment belongs to; it picks the funnel the payment popup reports to.
 */
enum class PayScene {
    /** Buying new devices. */
    PURCHASE,

    /** Renewing devices the user already has. */
    RENEW
}
