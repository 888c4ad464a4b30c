/*
 * Maps an integer action code to one fixed piece of work on a target object, run when the
 * dispatcher is invoked as a no-argument function. Each branch casts target to the type it
 * expects, so a code paired with the wrong target throws ClassCastException at invoke time. Some
 * branches return a value, such as a pixel size, a handler or a helper, while the rest return
 * Unit. Unknown codes fall through to the PopPostComment branch.
 */
package ui.action

import com.ld.comment.pop.PopPostComment
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.pay.delegate.OrderCheckHandle
import com.ld.welfare.component.CorSelectAllDeviceActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.brireria.cloudphonenet.ui.activity.RegisterActivity
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetRewardFail
import com.lxj.xpopup.impl.LoadingPopupView
import app.article.ArticleViewModel
import app.comment.action.CommentClickHandler
import app.phone2.CountryPhoneHelper
import app.devicelist.CloudPlayViewModel
import app.wallet3.WebPayCheckConsumer
import app.wallet3.WebPayErrorConsumer
import app.pay2.OrderRepository
import app.buy.price.SelectWithAreaItemProvider
import app.coroutine.enableView
import login.LoginManager2
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 按 action 分发到对应的处理逻辑
 */
class ActionDispatcher(
    val target: Any,
    val action: Int
) : () -> Any? {
    /**
     * Codes 0 to 8 have their own branches; every other value, negatives included, takes the else
     * branch.
     */
    override fun invoke(): Any? = when (action) {
        0 -> PopNewGetRewardFail.lazyInit(target as PopNewGetRewardFail)
        1 -> {
            (target as CorSelectAllDeviceActivity).run {
                // A page of fewer than 15 devices is the last one, so load-more ends there.
                this.getDeviceAdapter().loadMoreModule.loadMoreEnd(this.getDeviceAdapter().data.size < 15)
            }
            // Branches that only cause side effects return Unit, so callers get no value from
            // them.
            Unit
        }
        2 -> {
            (target as ObdeZaAuthorizeActivity).run {
                this.cancelLoadingDialog()
            }
            Unit
        }
        3 -> {
            (target as ObdeZaControlActivity).run {
                (this.getViewModel() as CloudPlayViewModel).pauseEvent.value = null
            }
            Unit
        }
        4 -> {
            val handle = target as OrderCheckHandle
            (handle.loadingPopup.value as LoadingPopupView).show()
            val viewModel = handle.viewModel
            // 订单类型为空或不是数字时取 -1
            val orderTypeValue = handle.orderType?.toIntOrNull() ?: -1
            // The lookup key is the string form of the parsed value, so a missing or bad type
            // looks up "-1".
            val typeName = viewModel.notifyParams[orderTypeValue.toString()]
            val userId = LoginManager2.getInstance().getUserId()
            val token = LoginManager2.getInstance().getToken()
            // The loading popup shown above stays up here; success and failure go to consumers
            // that share the view model, the order type and the type name.
            OrderRepository.applySchedulers(
                OrderRepository.apiService().checkOrderStatus(userId, token, orderTypeValue)
            )
                .subscribe(
                    WebPayCheckConsumer(
                        viewModel,
                        orderTypeValue,
                        typeName
                    ),
                    WebPayErrorConsumer(viewModel,
                        orderTypeValue,
                        typeName
                    )
                )
            Unit
        }
        5 -> {
            (target as SelectWithAreaItemProvider).context.run {
                // Returns the pixel count for 1 dp on that context, not Unit.
                AutoSizeUtils.dp2px(this, 1f)
            }
        }
        6 -> {
            (target as WebArticleDetailsActivity).run {
                // Returns a new handler bound to the article view model; nothing is run here.
                CommentClickHandler((this.getViewModel() as ArticleViewModel))
            }
        }
        7 -> {
            CountryPhoneHelper(target as RegisterActivity)
        }
        8 -> {
            (target as YunLeftDiUIDialog).callback?.invoke()
            Unit
        }
        else -> {
            (target as PopPostComment).run {
                this.popBinding!!.eyeIcon.enableView() // eyeIcon is the post-comment gallery button
                this.hideLoading()
            }
            Unit
        }
    }
}
