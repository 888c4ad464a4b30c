/*
 * Fetches Google product details for priceList on the main dispatcher by handing the list, error
 * key, billing client and params to GooglePriceQuery, and yields an empty map when googleBilling()
 * returns null.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun purchaseQuery(
    priceList: MutableList<String>,
    errorKey: String,
    params: Map<String, String>
): Map<String?, ProductDetails?> = withContext(Dispatchers.Main.immediate) {

    val billingClient = googleBilling()
        ?: return@withContext emptyMap<String?, ProductDetails?>()

    withContext(Dispatchers.Main.immediate) {
        GooglePriceQuery(
            priceList,
            errorKey,
            billingClient,
            params
        ).getGoogleProductDetails()
    }

}
