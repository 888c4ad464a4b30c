package app.log

/**
 * Kind of Google Play purchase a pay result belongs to: a one-time product or a subscription.
 */
enum class PayType2 {
    INAPP,
    SUBS
}
