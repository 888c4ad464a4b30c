/*
 * Routes one callback value to one of several screens, picking the branch by the integer kind
 * fixed at construction. Each branch casts target and value to the types it expects, then updates
 * that screen's views, list adapter or navigation. Kinds 0 to 8 each serve a single screen or
 * object, and every other kind falls to the YunSubBuyFragment price-list renderer, which consumes
 * RenderState values. Nothing ties kind to target when the object is built, so a mismatched pair
 * only fails with a cast exception once invoke runs. Branches that cast to a non-null type also
 * throw on a null value.
 */
package app.callbacks

import android.content.Intent
import android.content.res.Configuration
import androidx.lifecycle.Observer
import app.coroutine.getDrawableById
import app.coroutine.hideView
import app.coroutine.showView
import app.dispatch.RunnableDispatcher2
import app.log.ServiceLocator
import app.phone.ApiResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.mine.R as MineR
import com.ld.mine.fragment.AccountLogoutFragment2
import com.ld.mine.viewmodel.LogoutCondition
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.welfare.bean.DiamondBalanceBean
import com.ld.welfare.pop.PopWelfareSign
import com.ld.obdeza.activity.ChangeSecurityEmailActivity
import com.ld.obdeza.activity.CustomMachineWishlistActivity
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.ValidateSecurityEmailActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.activity.ObdeZaLandscapeActivity
import com.ld.obdeza.bean.NewUserPriceBean
import com.ld.obdeza.bean.PriceEmptyBean
import com.ld.obdeza.bean.PriceSkeletonBean
import com.ld.obdeza.bean.SimplePriceBean
import com.ld.obdeza.bean.SubsPriceBean
import com.ld.obdeza.fragment.YunSubBuyFragment
import device.fetch.RenderState
import device.fetch.RenderState.KeepCurrentLoading
import device.fetch.RenderState.RenderData
import device.fetch.RenderState.ShowFatalError
import device.fetch.RenderState.ShowRetry
import device.fetch.RenderState.ShowSkeleton
import device.fetch.RenderState.SubsPriceReady

/**
 * target is the object the chosen branch acts on, and kind selects the branch. Both are fixed by
 * the caller that builds the dispatcher.
 */
class ScreenEventDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {
    /**
     * Returns Unit from every branch except kind 2, which returns whatever
     * PopWelfareSign.onDiamondBalanceChanged returns.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0 shows the two logout check rows. Both icons are made visible first, then
                // each check sets its own colours and icon independently of the other.
                val fragment = target as AccountLogoutFragment2
                val condition = value as LogoutCondition
                fragment.binding.closeIcon.showView()
                fragment.binding.shareIcon.showView()
                // Alpha is raised to 1 only when both checks pass and is never lowered here, so a
                // later update with a failed check leaves it at its previous value. For example,
                // checkDevice true and checkWallet false leaves the subtitle alone, gives
                // closeIcon the success drawable and turns the wallet row orange with the failed
                // drawable.
                if (condition.checkDevice && condition.checkWallet) {
                    fragment.binding.subtitleText.alpha = 1f
                }
                // The device check drives leftText, rightText and closeIcon: dark and grey text
                // with the success icon when it passes, orange text with the failed icon when it
                // fails.
                if (condition.checkDevice) {
                    fragment.binding.leftText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_333333
                        )
                    )
                    fragment.binding.rightText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_666666
                        )
                    )
                    val successDrawable = getDrawableById(MineR.drawable.ic_mine_success)
                    fragment.binding.closeIcon.setImageDrawable(successDrawable)
                } else {
                    fragment.binding.leftText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_FF9820
                        )
                    )
                    fragment.binding.rightText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_FF9820
                        )
                    )
                    val failedDrawable = getDrawableById(MineR.drawable.ic_mine_failed)
                    fragment.binding.closeIcon.setImageDrawable(failedDrawable)
                }
                // The wallet check drives bottomText, extraText and shareIcon, using the same
                // colour and icon rules as the device check.
                if (condition.checkWallet) {
                    fragment.binding.bottomText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_333333
                        )
                    )
                    fragment.binding.extraText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_666666
                        )
                    )
                    val successDrawable = getDrawableById(MineR.drawable.ic_mine_success)
                    fragment.binding.shareIcon.setImageDrawable(successDrawable)
                } else {
                    fragment.binding.bottomText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_FF9820
                        )
                    )
                    fragment.binding.extraText.setTextColor(
                        ColorUtils.getColor(
                            R.color.color_FF9820
                        )
                    )
                    val failedDrawable = getDrawableById(MineR.drawable.ic_mine_failed)
                    fragment.binding.shareIcon.setImageDrawable(failedDrawable)
                }
                Unit
            }

            // Kind 1 appends the value to the target list as is, so null values and duplicates are
            // both kept.
            1 -> {
                (target as ArrayList<String?>).add(value as String?)
                Unit
            }
            // The helper's return value becomes the result of invoke.
            2 -> PopWelfareSign.onDiamondBalanceChanged(target as PopWelfareSign, value as DiamondBalanceBean?)
            3 -> {
                val activity = target as CustomMachineWishlistActivity
                // Kind 3 skips the toast only for a null message. An empty string is still shown.
                val message = value as String?

                if (message != null) {
                    activity.showToast(message)
                }
                Unit
            }

            4 -> {
                val result = value as ApiResult<*>
                val activity = target as IpProxyAddActivity
                // The loading popup is dismissed before the result is examined, so it closes on
                // success and on error alike.
                activity.loadingPopup.smartDismiss()
                when (result) {
                    is ApiResult.Success<*> -> {
                        // Success data must be a Number here; any other type throws.
                        val proxyId = (result.data as Number).toInt()
                        // The edit-success text is chosen when editingBean has an id, and the
                        // add-success text otherwise.
                        val message =
                            if (activity.editingBean?.id != null) "编辑成功" else "添加成功"
                        ServiceLocator.logInfo("$message, 保存proxyId:$proxyId")
                        // The refresh event is posted before finish so that listeners can reload
                        // the proxy list while this screen closes.
                        LiveEventBus.get<Any>("event_ip_proxy_refresh").post(true)
                        activity.finish()
                    }

                    is ApiResult.Error -> {
                        // The error payload is turned into display text using the activity as
                        // context.
                        val errorMsg = result.errorData.toMessage(activity)
                        activity.showToast(errorMsg)
                    }
                }
                Unit
            }

            5 -> {
                // Only an explicit true counts as verified; both false and null lead to the
                // wrong-code toast.
                val success = value as Boolean?
                val activity = target as ValidateSecurityEmailActivity
                if (success == true) {
                    // The countdown timer is cancelled before leaving, so it does not keep running
                    // after this activity finishes.
                    activity.countDownDelegate.value.timer.cancel()
                    ActivityUtils.startActivity(ChangeSecurityEmailActivity::class.java)
                    activity.finish()
                } else {
                    activity.showToast(activity.getString(R.string.toast_input_correct_ver))
                }
                Unit
            }

            6 -> {
                val bean1 = value as PhoneRsp.RecordsBean
                val activity = target as ObdeZaControlActivity
                // Any orientation other than portrait, including an undefined one, takes the
                // landscape path.
                val isLand = activity.getCurrentOrientation() != Configuration.ORIENTATION_PORTRAIT
                ServiceLocator.logInfo("change device id:" + bean1.deviceId + ", isLand:" + isLand)
                if (isLand) {
                    try {
                        // bg is cleared on the result of clone() rather than on bean1, and the
                        // fallback launch below still passes bean1.
                        val bean = bean1.clone()
                        bean.bg = null
                        val intent = Intent(activity, ObdeZaLandscapeActivity::class.java)
                        intent.putExtra("bean", bean)
                        activity.startActivity(intent)
                    } catch (e: Throwable) {
                        ServiceLocator.logErrorMessage("yunControll land switch plan crash:" + e.message)
                        LauncherArouterHelper.launchObdeZa(activity, bean1.phoneId, bean1)
                    }
                } else {
                    LauncherArouterHelper.launchObdeZa(activity, bean1.phoneId, bean1)
                }
                // The current activity finishes on every path, after the new screen has been
                // requested.
                activity.finish()
                Unit
            }

            7 -> {
                val wrapper = value as LDResultWrapper<*>
                (target as Observer<LDResultWrapper<*>>).onChanged(wrapper)
                Unit
            }

            8 -> {
                val rechargeBalanceDialog = target as RechargeBalanceDialog
                // The loading dialog is cancelled whatever the Boolean holds.
                val it = value as Boolean?
                rechargeBalanceDialog.cancelLoadingDialog()
                Unit
            }
            else -> {
                // Every RenderState subtype carries a mainType, and the when expression extracts
                // it from whichever subtype arrives.
                val output = value as RenderState
                val fragment = target as YunSubBuyFragment
                val outputMainType = when (output) {
                    is ShowSkeleton -> output.mainType
                    is KeepCurrentLoading -> output.mainType
                    is RenderData -> output.mainType
                    is ShowRetry -> output.mainType
                    is ShowFatalError -> output.mainType
                    is SubsPriceReady -> output.mainType
                }
                // Outputs for a mainType other than the fragment's current valid one are logged
                // and dropped, so an older result cannot overwrite the list being shown.
                if (outputMainType != fragment.getValidMainType()) {
                    ServiceLocator.logInfo("ignore output from other mainType:$outputMainType, current:${fragment.getValidMainType()}")
                    Unit
                } else {
                    ServiceLocator.logInfo("onCoordinatorOutput: mainType=${fragment.getValidMainType()}, output=${output::class.simpleName}")
                    when (output) {
                        is ShowSkeleton -> {
                            // A skeleton marks the selection as pending and removes any existing
                            // skeleton first, so at most one exists. It also clears the selected
                            // prices before the new placeholder goes in.
                            fragment.selectionPending.set(true)
                            fragment.notifyActivitySelection("showPriceSkeleton", false)
                            fragment.getPriceAdapter().removeSkeleton()
                            fragment.removeSelectedPrices()
                            val (_, pos) = fragment.getPriceAdapter().findInsertAnchor()
                            // The skeleton goes right after the anchor, or at the end when no
                            // anchor is found. For example, anchor at 2 inserts at 3, while anchor
                            // -1 with five items inserts at 5.
                            val insertPos = if (pos >= 0) pos + 1 else fragment.getPriceAdapter().data.size
                            // If the indexed insert throws, the skeleton is appended to the end
                            // instead.
                            try {
                                fragment.getPriceAdapter().addData(insertPos, PriceSkeletonBean)
                            } catch (t: Throwable) {
                                fragment.getPriceAdapter().addData(PriceSkeletonBean)
                            }
                            ServiceLocator.logInfo("showPriceSkeleton at pos:$insertPos")
                        }
                        is KeepCurrentLoading -> {
                            // 保持当前 skeleton，不做任何操作
                            ServiceLocator.logInfo("onCoordinatorOutput: KeepCurrentLoading, 保持当前 skeleton")
                        }
                        is RenderData -> {
                            ServiceLocator.logInfo("onCoordinatorOutput: RenderData, size=${output.data.size}, realType=${output.realType}")
                            // The loading animation is hidden and paused before any rendering
                            // branch touches the list.
                            fragment.binding.fragYunAnimContainer.hideView()
                            fragment.binding.fragYunPayLottie.pauseAnimation()
                            val group = output.data
                            val realType = output.realType
                            val logKey = output.priceKey
                            val propresName = logKey.area
                            val proArea = logKey.os
                            ServiceLocator.logInfo("add/refresh PriceItem")
                            // An empty group removes the state item and the horizontal card, then
                            // the skeleton, and finally shows a single empty placeholder.
                            if (group.isEmpty()) {
                                ServiceLocator.logErrorMessage("$realType, $propresName, $proArea 套餐列表为空")
                                val positions = buildList {
                                    val (hasStateItem, stateItemPos) = fragment.getPriceAdapter().findStateItem()
                                    val (hasHorizontalCard, horizontalCardPos) = fragment.getPriceAdapter().findSimplePriceIndex()
                                    if (hasStateItem) {
                                        add(stateItemPos)
                                    }
                                    if (hasHorizontalCard) {
                                        add(horizontalCardPos)
                                    }
                                }
                                // Each removal is wrapped on its own, so a failure at one position
                                // does not stop the next.
                                for (p in positions.sorted()) {
                                    try { fragment.getPriceAdapter().removeAt(p) } catch (_: Throwable) {}
                                }
                                fragment.getPriceAdapter().removeSkeleton()
                                // The empty placeholder is added only if none is present, so
                                // repeated empty results still leave exactly one.
                                if (!fragment.getPriceAdapter().findEmptyPriceIndex().first) {
                                    val (_, insertPos) = fragment.getPriceAdapter().findInsertAnchor()
                                    // Same anchor rule as the skeleton: one past the anchor, or
                                    // the end of the list when the anchor is -1.
                                    val emptyPos = if (insertPos >= 0) insertPos + 1 else fragment.getPriceAdapter().data.size
                                    try {
                                        fragment.getPriceAdapter().addData(emptyPos, PriceEmptyBean)
                                    } catch (t: Throwable) {
                                        fragment.getPriceAdapter().addData(PriceEmptyBean)
                                    }
                                    ServiceLocator.logInfo("showPriceEmpty at pos:$emptyPos")
                                }
                            } else {
                                // These counts and the joined id string are computed only for the
                                // log line below. autopay 1 counts as a subscription, and
                                // priceType 2 counts as free.
                                val consumedenominations = group.count { it.autopay == 1 }

                                val trialCount = group.count { it.priceType == 2 }
                                val defaultMonthMaterialId = group.joinToString { it -> it.id.toString() }

                                val displayCount = group.count { it.tierPrices?.isNotEmpty() == true }
                                ServiceLocator.logInfo("套餐列表 realMainType:$realType, area:$propresName, size:${group.size}, tiers:$displayCount, subs:${consumedenominations}, free:${trialCount}, ids:$defaultMonthMaterialId")
                                // Real data replaces any empty placeholder left from an earlier
                                // empty result.
                                val (hasPriceEmpty, priceEmptyPos) = fragment.getPriceAdapter().findEmptyPriceIndex()
                                if (hasPriceEmpty) {
                                    fragment.getPriceAdapter().removeAt(priceEmptyPos)
                                }
                                // The new scheme applies when any item has a displayStyle. Style 1
                                // items feed the horizontal card, and all others, null included,
                                // go to the normal list. For example, styles [1, null, 2] give one
                                // card item and two list items.
                                if (group.any { it.displayStyle != null }) {
                                    val leftList = group.filter { it.displayStyle == 1 }
                                    val rightList = group.filter { it.displayStyle != 1 }
                                    val (leftBuyLinPosEmpty, rightBuyLinPos) = leftList to rightList

                                    val (horizontalCardsLoaded, buyLinPos) = fragment.getPriceAdapter().findSimplePriceIndex()

                                    // Card items split into new-user and other prices. A half that
                                    // ends up empty becomes null in the SimplePriceBean.
                                    if (leftBuyLinPosEmpty.isNotEmpty()) {
                                        val (newUserPrices, rightBuyFooterPosEmpty) = leftBuyLinPosEmpty.partition { it.isNewUserCategory }
                                        val newPriceBean = SimplePriceBean(
                                            newUserPrice = newUserPrices.takeIf { it.isNotEmpty() }?.let { NewUserPriceBean(it) },
                                            subsPrice = rightBuyFooterPosEmpty.takeIf { it.isNotEmpty() }?.let { SubsPriceBean(it) })
                                        // An existing SimplePriceBean is updated in place and
                                        // refreshed with notifyItemChanged. Otherwise the new bean
                                        // is inserted at index 1, or appended if that insert
                                        // throws.
                                        val (_, currentFirstPosition) = fragment.getPriceAdapter().findSimplePriceIndex()
                                        val currentFirstPrice = fragment.getPriceAdapter().data.getOrNull(currentFirstPosition)
                                        if (currentFirstPrice is SimplePriceBean) {
                                            currentFirstPrice.newUserPrice = newPriceBean.newUserPrice
                                            currentFirstPrice.subsPrice = newPriceBean.subsPrice
                                            fragment.getPriceAdapter().notifyItemChanged(currentFirstPosition)
                                        } else {
                                            try {
                                                fragment.getPriceAdapter().addData(1, newPriceBean)
                                            } catch (t: Throwable) {
                                                fragment.getPriceAdapter().addData(newPriceBean)
                                            }
                                        }
                                    } else if (horizontalCardsLoaded) {
                                        fragment.getPriceAdapter().removeAt(buyLinPos)
                                        ServiceLocator.logInfo("group:$realType, area:$propresName, os:$proArea displayStyle=0, 移除横向卡片区")
                                    }

                                    // The non-card items are always passed on, even when the list
                                    // is empty.
                                    fragment.updateNormalPrices("newScheme", rightBuyLinPos)
                                } else {
                                    // Old scheme: auto-renew items go to subsPrice. Among the
                                    // rest, new-user items go to newUserPrice and the remainder to
                                    // the normal list. Because the auto-renew partition runs
                                    // first, an item that is both auto-renew and new-user lands in
                                    // subsPrice.
                                    val (rightBuyFooterPos, normalPrices) = group.partition { it.isAutoRenew }
                                    val (autoRenewBuyPos, normalFooterPosEmpty) = normalPrices.partition { it.isNewUserCategory }
                                    val (horizontalCardsLoaded, autoRenewStartPos) = fragment.getPriceAdapter().findSimplePriceIndex()

                                    // When neither promotion group has items, an existing card is
                                    // removed and no new card is created.
                                    if (autoRenewBuyPos.isNullOrEmpty() && rightBuyFooterPos.isNullOrEmpty()) {
                                        if (horizontalCardsLoaded) {
                                            fragment.getPriceAdapter().removeAt(autoRenewStartPos)
                                            ServiceLocator.logInfo("group:$realType, area:$propresName, os:$proArea 无促销套餐, 移除横向卡片区")
                                        }
                                    } else {
                                        val newPriceBean = SimplePriceBean(
                                            newUserPrice = autoRenewBuyPos.takeIf { it.isNotEmpty() }?.let {
                                                NewUserPriceBean(it)
                                            },
                                            subsPrice = rightBuyFooterPos.takeIf { it.isNotEmpty() }?.let {
                                                SubsPriceBean(it)
                                            })
                                        // Same reuse-or-insert rule as the new scheme: mutate and
                                        // notify the existing card, otherwise insert at 1 or
                                        // append.
                                        val (_, currentFirstPosition) = fragment.getPriceAdapter().findSimplePriceIndex()
                                        val currentFirstPrice = fragment.getPriceAdapter().data.getOrNull(currentFirstPosition)
                                        if (currentFirstPrice is SimplePriceBean) {
                                            currentFirstPrice.newUserPrice = newPriceBean.newUserPrice
                                            currentFirstPrice.subsPrice = newPriceBean.subsPrice
                                            fragment.getPriceAdapter().notifyItemChanged(currentFirstPosition)
                                        } else {
                                            try {
                                                fragment.getPriceAdapter().addData(1, newPriceBean)
                                            } catch (t: Throwable) {
                                                fragment.getPriceAdapter().addData(newPriceBean)
                                            }
                                        }
                                    }

                                    fragment.updateNormalPrices("oldScheme", normalFooterPosEmpty)
                                }
                                ServiceLocator.logInfo("sort:${fragment.getPriceAdapter().data.map { it::class.java }}")
                                ServiceLocator.logInfo("[buy-loading] addPriceItem done, send dismiss event")
                                // The loading-dismiss event is sent only on this non-empty path.
                                // The empty path shows its placeholder without sending it.
                                ServiceLocator.getEventServer().sendEvent("event_loading", false)
                            }
                            // The skeleton is removed on both the empty and the non-empty path
                            // before the first item is selected.
                            fragment.getPriceAdapter().removeSkeleton()
                            ServiceLocator.logInfo("finishPriceLoading")
                            fragment.scheduleSelectFirst()
                            // Posted on the list view, so RunnableDispatcher2 with kind 7 runs 300
                            // ms later, after the adapter changes above.
                            fragment.binding.fragYunPriceList.postDelayed(RunnableDispatcher2(fragment, 7), 300L)
                        }
                        is ShowRetry -> {
                            ServiceLocator.logInfo("onCoordinatorOutput: ShowRetry, msg=${output.message}")
                            fragment.binding.fragYunAnimContainer.hideView()
                            fragment.binding.fragYunPayLottie.pauseAnimation()
                            // Retry passes true to showPriceState and fatal error passes false.
                            // The returned position is used only for logging.
                            val pos = fragment.showPriceState(output.message, true)
                            ServiceLocator.logInfo("showPriceRetry at pos:$pos")
                        }
                        is ShowFatalError -> {
                            ServiceLocator.logErrorMessage("onCoordinatorOutput: ShowFatalError, msg=${output.message}")
                            fragment.binding.fragYunAnimContainer.hideView()
                            fragment.binding.fragYunPayLottie.pauseAnimation()
                            fragment.showPriceState(output.message, false)
                            ServiceLocator.logErrorMessage("showPriceFatalError: ${output.message} (不可重试)")
                        }
                        is SubsPriceReady -> {
                            ServiceLocator.logInfo("onCoordinatorOutput: SubsPriceReady, notifyDataSetChanged")
                            // SubsPriceReady changes no data here; it only rebinds the whole
                            // adapter.
                            fragment.getPriceAdapter().notifyDataSetChanged()
                        }
                    }
                    Unit
                }
            }
        }
    }
}
