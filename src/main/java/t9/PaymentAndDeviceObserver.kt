/*
 * An Observer whose kind selects one of two handlers. Kind 0 turns a PaymentConfirmBean into a
 * Google in-app purchase launch, with the result routed to ChangeDeviceActivity.PayResultListener.
 * Other kinds rebuild the fragment's device row only when the strategy server's render version
 * differs from the fragment's selectedPosition. That rebuild resolves an area, then an OS version
 * for that area, and saves both through the view model. It then updates or inserts a DeviceInfo in
 * the price adapter, and renderAtomic gates the follow-up notifyPageEntered.
 */
package t9

import androidx.lifecycle.Observer
import money.MoneyUtils
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.LocalPriceMappingBean
import com.ld.common.server.IConfigServer
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.bean.DeviceInfo
import com.ld.obdeza.fragment.YunSubBuyFragment
import app.area.AreaInfo
import app.device4.DeviceSpecList
import app.log.ServiceLocator
import java.util.Locale

/**
 * kind 0: [PaymentConfirmBean] for [ChangeDeviceActivity];
 * any other kind: [LocalPriceMappingBean] for [YunSubBuyFragment].
 */
class PaymentAndDeviceObserver(val target: Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // ChangeDeviceActivity
                val activity = target as ChangeDeviceActivity
                val value = t as PaymentConfirmBean?
                val flag = ChangeDeviceActivity.defaultFlag
                ServiceLocator.logBusinessLdap("生成google order:" + value)
                // A null bean or a missing or empty productId ends here, so the later productId ?:
                // "" fallback cannot actually produce an empty id.
                if (value == null || value.productId.isNullOrEmpty()) {
                    return
                }

                ServiceLocator.ldPayServer.launchGoogleInAppPay(
                    activity,
                    value.orderId,
                    value.payCenterOrderId,
                    value.productId ?: "",
                    value.payAmount.let { MoneyUtils.formatAbsolute(it) },
                    value.currency,
                    ChangeDeviceActivity.PayResultListener(activity)
                )
            }

            else -> {
                // YunSubBuyFragment
                val fragment = target as YunSubBuyFragment
                val it = t as LocalPriceMappingBean?
                // 1模板渲染
                val platformConfigRenderVersion =
                    ServiceLocator.strategyCompatServer.getRenderVersion()
                // The new version is stored before rendering. A repeated emission with the same
                // version, for example 2 and 2, then skips the whole block.
                if (platformConfigRenderVersion != fragment.selectedPosition) {
                    fragment.selectedPosition = platformConfigRenderVersion

                    // compareAndSet(false, true) returns true only for the call that flips the
                    // flag. Renders where the flag is already set skip the pending-notify and
                    // notifyPageEntered steps below.
                    val renderVersionValid =
                        fragment.renderAtomic.compareAndSet(false, true)
                    ServiceLocator.logBusinessLdap("add/refresh DeviceItem")
                    val context = fragment.binding.fragYunPriceList.context

                    // 2 area version
                    val areaViewModel = fragment.viewModel
                    val mainType = fragment.getValidMainType()
                    val deviceType = DeviceTypeTabBean.ANDROID
                    val areaPair = ServiceLocator.strategyCompatServer.getAreaList(mainType, deviceType)
                    val matchArea: AreaInfo
                    // An explicit area from the strategy server wins. Otherwise the IP-matched
                    // area is used if the candidate list contains it, else the first candidate,
                    // else AreaInfo.SINGAPORE. For example, no explicit area, ipArea null and
                    // candidates [A, B] gives A, while an empty list gives SINGAPORE.
                    if (areaPair.first == null) {
                        ServiceLocator.logBusinessLdap("当前" + mainType + " 无指定area")
                        val ipArea = ServiceLocator.getConfigServer().obtainMatchIPArea()
                        val noIpArea = ipArea == null
                        val candidates: List<AreaInfo?> = areaPair.second
                        val inList = candidates.contains(ipArea)
                        val notInList = !inList
                        if (noIpArea || !inList) {
                            matchArea = areaPair.second.firstOrNull() ?: AreaInfo.SINGAPORE
                            ServiceLocator.logBusinessLdap(
                                "当前" + mainType + ", cond1:" + noIpArea + ", cond2:" + notInList + ", 指定area:" + matchArea
                            )
                        } else {
                            matchArea = ipArea!!
                        }
                    } else {
                        matchArea = areaPair.first!!
                    }
                    ServiceLocator.logBusinessLdap("当前:" + mainType + " 匹配area:" + matchArea)
                    // The chosen area is saved for this mainType and deviceType. The OS lookup
                    // below is queried with that same area.
                    areaViewModel.saveServerArea(mainType, matchArea, deviceType)
                    val (area, areaList) = matchArea to areaPair.second

                    // 3 os version
                    val osViewModel = fragment.viewModel
                    val osMainType = fragment.getValidMainType()
                    val osPair = ServiceLocator.strategyCompatServer.getOsList(osMainType, area)
                    if (osPair.first == null) {
                        ServiceLocator.logBusinessLdap("当前" + osMainType + " +area:" + area + " 下无指定os")
                    }
                    // The OS falls back the same way: the explicit OS first, then the first listed
                    // OS, then DeviceOSVersion.ANDROID_10.
                    val matchOs = osPair.first ?: osPair.second.firstOrNull() ?: DeviceOSVersion.ANDROID_10
                    ServiceLocator.logBusinessLdap("当前:" + osMainType + ", area:" + area + ", 匹配os:" + matchOs)
                    osViewModel.saveOsVersion(osMainType, matchOs, deviceType)
                    val (deviceOSVersion, listOSVersion) = matchOs to osPair.second

                    // The card type depends on the resolved OS, so it can only be computed after
                    // the area and OS steps. It then feeds the spec list below.
                    var cardType = fragment.viewModel.getRealCardType(
                        fragment.getValidMainType(), deviceOSVersion, deviceType
                    )

                    // The second value of the pair is used as the adapter position. getOrNull
                    // turns an out-of-range position, such as -1, into null, which leads to the
                    // insert branch.
                    val index = fragment.getPriceAdapter().findDeviceInfoIndex().second
                    val itemAtIndex = fragment.getPriceAdapter().data.getOrNull(index)
                    // An existing row is mutated in place and only its position is refreshed. ping
                    // is taken from the current areaPingLiveData value, which may be null.
                    if (itemAtIndex is DeviceInfo) {
                        itemAtIndex.apply {
                            infos = DeviceSpecList.getDeviceSpecs(
                                context,
                                cardType,
                                area,
                                deviceOSVersion
                            )
                            areas = areaList
                            versions = listOSVersion
                            selectArea = area
                            selectOsVersion = deviceOSVersion
                            ping = fragment.viewModel.areaPingLiveData.value
                        }
                        fragment.getPriceAdapter().notifyItemChanged(index)
                    } else {
                        val infos = DeviceSpecList.getDeviceSpecs(
                            context,
                            cardType,
                            area,
                            deviceOSVersion
                        )

                        val item = DeviceInfo(
                            infos,
                            areaList,
                            listOSVersion,
                            area,
                            deviceOSVersion,
                            fragment.viewModel.areaPingLiveData.value,
                            fragment.getValidMainType()
                        )
                        // Every path, including a failed cast to ObdeZaBuyNewActivity or a
                        // category missing from items, ends with both corners at 0f.
                        try {
                            val mainTabTypes =
                                (fragment.requireActivity() as ObdeZaBuyNewActivity).items

                            // 根据mainType获取类型
                            val type = ServiceLocator.strategyCompatServer.type2Category(fragment.getValidMainType())
                            // The category is uppercased with Locale.ENGLISH so the match against
                            // items does not change with the device locale.
                            val index = mainTabTypes.indexOf(type.uppercase(Locale.ENGLISH))
                            if (index >= 0) {
                                item.leftCorner = 0f
                                item.rightCorner = 0f
                            } else {
                                throw RuntimeException("index == -1")
                            }
                        } catch (err: Throwable) {
                            item.leftCorner = 0f
                            item.rightCorner = 0f
                        }

                        // A new row is inserted at position 0, so it heads the price list.
                        fragment.getPriceAdapter().addData(0, item)

                    }

                    // Only the render that won renderAtomic clears a pending notifyPending flag,
                    // and it logs only when the flag was actually set.
                    if (renderVersionValid) {
                        if (fragment.pageEnterState.notifyPending.compareAndSet(
                                true,
                                false
                            )
                        ) {
                            ServiceLocator.logBusinessLdap("observePriceOrderConf: mainType=${fragment.getValidMainType()}, 补发延迟的 notifyPageEntered")
                        }
                    }

                    // 4 price order
                    if (renderVersionValid) {
                        // The area and OS passed here are read back from the fragment after the
                        // row has been updated or inserted.
                        fragment.viewModel.notifyPageEntered(
                            DeviceTypeTabBean.ANDROID,
                            fragment.getValidMainType(),
                            fragment.obtainSelectArea(),
                            fragment.obtainSelectDeviceOsVersion()
                        )
                    }

                }
            }
        }
    }
}
