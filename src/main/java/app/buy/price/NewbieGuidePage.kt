/*
 * Holds the text, image resource and guide position of one newbie guide page.
 */
package app.buy.price

data class NewbieGuidePage(
    val title: String,
    val subtitle: String,
    val imageRes: Int,
    val type: GuidePosition
)
