/*
 * Adapts two unrelated actions to one two-argument callback, using mode to pick the action and
 * casting target and both arguments to the types that action needs. Mode 0 opens a payment-order
 * page in a Custom Tab and falls back to another opener if that fails. Every other mode posts a
 * first-level comment through a coroutine started on the article's view model.
 */
package app.actions2

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.viewModelScope
import app.article.ArticleViewModel
import app.article.FirstLevelCommentAction
import app.article.PushCommentCoroutine
import app.callback.SyncActionFunction
import app.caldevel.CallbackDispatcher
import app.log.ServiceLocator
import app.util.BrowserFallback
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.help.h5game.FunctionListener
import com.ld.pay.delegate.OrderCheckHandle
import kotlinx.coroutines.launch

class ActionInvoker(
    val target: Any,
    val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // These casts throw ClassCastException when target or the arguments do not match
                // the mode, so callers must pair each mode with a matching target.
                val orderCheckHandle = target as OrderCheckHandle
                val url = p1 as String
                val orderId = p2 as String
                // The parameter is appended with an ampersand, so a url ending in ?id=1 becomes
                // one ending in ?id=1&clientSource=android.
                val finalUrl = "$url&clientSource=android"
                orderCheckHandle.orderType = orderId
                val activity = orderCheckHandle.activity
                ServiceLocator.logDebug("app-outside>>$finalUrl<<")
                try {
                    with(CustomTabsIntent.Builder()) {
                        b(2)
                        build().launchUrl(activity, Uri.parse(finalUrl))
                    }
                } catch (_: Throwable) {
                    // Any Throwable raised while building or launching the tab sends the same
                    // final url to the fallback opener.
                    BrowserFallback.openUrl(activity, finalUrl)
                }
            }
            else -> {
                val webArticleDetailsActivity = target as WebArticleDetailsActivity
                val commentText = p1 as String
                val commentId = p2 as String
                WebArticleDetailsActivity.defaultValue
                val viewModel = webArticleDetailsActivity.viewModel as ArticleViewModel
                val callbackDispatcher = CallbackDispatcher(webArticleDetailsActivity, 5)
                // The coroutine runs in viewModelScope, so clearing the view model cancels it.
                viewModel.viewModelScope.launch(block = PushCommentCoroutine(
                    FirstLevelCommentAction(callbackDispatcher, viewModel, commentText, commentId),
                    SyncActionFunction(callbackDispatcher, 1),
                    FunctionListener(callbackDispatcher, 1),
                    null,
                    viewModel,
                    commentText,
                    commentId))
            }
        }
    }
}
