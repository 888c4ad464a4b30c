package app.buy.price

/**
 * Where a page stands in the newbie guide, so the first and last pages can show their own buttons.
 */
enum class GuidePosition {
    FIRST,
    MIDDLE,
    LAST
}
