/*
 * Adapts one function-typed callback to two unrelated uses, chosen by kind, and casts the three
 * constructor slots differently in each branch. In the thumb-up branch, a Boolean result toggles
 * the article's like flag and count in place. The branch then re-enables the icon and republishes
 * the same detail object through the activity's ArticleViewModel LiveData. In the purchase branch,
 * a server Result is unpacked into an ApiGoogleNotifyBean. A consumptionState of 1 hands the token
 * to ConsumeDeleteAction on an IO thread and posts event 37. Any other state checks the billing
 * connection and the stored PayHistoryEntity before building ConsumeParams.
 */
package t9

import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.ConsumeParams
import com.ld.common.bean.ApiGoogleNotifyBean
import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.bean.PayHistoryEntity
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.entity.Result
import com.ld.pay.util.GooglePayHelper
import com.ld.obdeza.service.CallbackRelay
import app.article.ArticleViewModel
import app.util.AppLogger
import app.event.EventCenter
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import pay.input.ConsumeDeleteAction
import pay.input.ErrorIgnoringAction

/**
 * kind 0: thumb-up result for [WebArticleDetailsActivity];
 * any other kind: purchase history query result for [GooglePayHelper].
 */
class ArticleOrPurchaseCallback(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?,
    val tertiary: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val ivPraisesIcon = primary as View
                val data = secondary as ArticleDetailRsp
                val activity = tertiary as WebArticleDetailsActivity
                val it = value as Boolean
                // A false result only re-enables the icon, so the count and flag keep their
                // previous values.
                if (!it) {
                    ivPraisesIcon.setEnabled(true)
                    return
                }

                var zanNum = data.thumbup
                // A flag of 1 counts as liked, so thumbup 10 with isThumbup 1 becomes 9 and 0. Any
                // other flag value gives 11 and 1.
                if (data.isThumbup == 1) {
                    zanNum -= 1
                    data.thumbup = zanNum
                    data.isThumbup = 0
                } else {
                    zanNum += 1
                    data.thumbup = zanNum
                    data.isThumbup = 1
                }

                // The icon is re-enabled on both paths. The mutated object is then assigned to
                // LiveData.value, which has to happen on the main thread.
                ivPraisesIcon.setEnabled(true)

                (activity.viewModel as ArticleViewModel).articleDetailLiveData.value =
                    ApiSuccessResponse(data)

            }

            else -> {
                val helper = primary as GooglePayHelper
                val purchaseMap = secondary as Map<String, String>
                val purchaseHistoryEntity = tertiary as PayHistoryEntity?
                val result = value as Result<*>?
                AppLogger.log(" querySqlPurchaseHistory has return ---- ")
                // A null or non-ok Result ends the callback after a log line, and a null payload
                // ends it silently.
                if (result == null || !result.isOk()) {
                    AppLogger.log(" querySqlPurchaseHistory has return  fail ----> ")
                    return
                }
                if (result.data == null) {
                    return
                }
                AppLogger.log("querySqlPurchaseHistory  return request data --> " + result.data)
                val data = result.data as ApiGoogleNotifyBean
                // The consume-and-delete path runs only when consumptionState is exactly 1. Every
                // other value goes to the billing-connection branch.
                if (data.consumptionState == 1) {
                    var token = data.token
                    // A null or empty server token falls back to the map's "token" entry. If that
                    // is also absent, token!! throws a NullPointerException.
                    if (TextUtils.isEmpty(token)) {
                        token = purchaseMap["token"]
                    }

                    // The single token is emitted on Schedulers.io(), with CallbackRelay wrapping
                    // ConsumeDeleteAction as the onNext consumer. Any error goes to
                    // ErrorIgnoringAction.
                    Observable.just(token!!).observeOn(Schedulers.io())
                        .subscribe(
                            CallbackRelay(
                                ConsumeDeleteAction(
                                    helper, token
                                )
                            ), Consumer<Throwable> { ErrorIgnoringAction().invoke(it) }
                        )
                    // This is posted right after subscribing, so it does not wait for the
                    // IO-thread work to finish.
                    EventCenter.getInstance().post(37, Any())

                } else {
                    // Nothing happens on this path unless the helper reports its billing manager
                    // as connected.
                    if (helper.isBillingManagerConnectState) {
                        AppLogger.log(" historyConsumePurchase start entity  " + purchaseHistoryEntity)
                        // A missing history entity or an empty purchase token stops here before
                        // any ConsumeParams are built.
                        if (purchaseHistoryEntity == null || TextUtils.isEmpty(
                                purchaseHistoryEntity!!.purchaseToken
                            )
                        ) {
                            return
                        }
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseHistoryEntity!!.purchaseToken!!).build()

                        // the billing client is never initialized
                        throw UninitializedPropertyAccessException("lateinit property mBillingClient has not been initialized")
                    }
                }

            }
        }
    }
}
