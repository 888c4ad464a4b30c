/*
 * Binds one purchasable device card in a list. The full bind styles the card by its category,
 * wires the OS selector and the server-area list, and fills the spec grid and the supported-game
 * icons. The payload bind only refreshes the ping display. The function-grid adapter lives on each
 * holder's RecyclerView and is copied into the shared adapt field, which setInfoList falls back
 * to. Ping rendering sits in the companion so either bind path can call it, and
 * onCreateViewBinding builds the binding from id lookups, throwing if a required view is absent.
 */
package app.buy.price

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.ui.view.AndroidVersionView
import com.ld.obdeza.R
import com.ld.obdeza.adapter.BuyPriceAdapter
import com.ld.obdeza.adapter.DeviceYunFunctionAdapt
import com.ld.obdeza.bean.DeviceInfo
import com.ld.obdeza.bean.SupportGameBean
import com.ld.obdeza.bean.YunFunctionBean
import com.ld.obdeza.view.ServerListUIView
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RLinearLayout
import app.coroutine.hideView
import app.coroutine.parseColor
import app.coroutine.showView
import com.ld.common.constants.SpecialEvent
import app.device4.CardQueryUrls
import app.device4.DeviceSpecList
import icon.IconLoader
import app.log.ServiceLocator
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import app.util.AdjustTracker
import support.ViewFinder
import ui.binding3.ServerPanelBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Locale

class BuyPriceCardBinder : QuickViewBindingItemBinder<DeviceInfo, ServerPanelBinding>() {

    /**
     * Holds the adapter of the most recently bound holder, because convert reassigns it on every
     * bind. setInfoList uses it only when the card's RecyclerView has no DeviceYunFunctionAdapt
     * attached.
     */
    lateinit var adapt: DeviceYunFunctionAdapt

    companion object {
        // 刷新 ping UI 显示
        @JvmStatic
        fun updatePingView(d2: ServerPanelBinding, info: DeviceInfo) {
            // If the server list cannot report a selection, either by throwing or by returning
            // null, the method returns early. The icon and latency text then keep whatever they
            // showed before.
            val currentSelectType = (try {
                d2.serverList.getCurrentSelectType()
            } catch (e: Throwable) {
                null
            }) ?: return
            // Latency is looked up by the selected area key. A missing map, a missing key or a
            // value of zero or less hides both views in the else branch.
            val ping = info.ping?.pingMap?.get(currentSelectType)
            if (ping != null && ping > 0) {
                // Bands: up to 200 is green, 401 and above is red, and the rest is orange. For
                // example, 250 picks the orange icon and renders "250ms" in #FFB83D.
                val (resId, color) = when {
                    ping <= 200 -> Pair(R.drawable.ic_ping_wifi_green, "#37C98C")
                    ping >= 401 -> Pair(R.drawable.ic_ping_wifi_red, "#FF4444")
                    else -> Pair(R.drawable.ic_ping_wifi_orange, "#FFB83D") // 201-400
                }

                d2.iconStart.setImageResource(resId)
                d2.iconStart.showView()
                d2.subtitleText.text = "${ping}ms"
                d2.subtitleText.setTextColor(color.parseColor())
                d2.subtitleText.showView()
            } else {
                d2.iconStart.hideView()
                d2.subtitleText.hideView()
            }
        }
    }

    /**
     * The order of steps matters: the adapter is attached and the OS list and server areas are set
     * before setInfoList runs, because setInfoList reads the current area and OS back from those
     * views.
     */
    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ServerPanelBinding>,
        data: DeviceInfo
    ) {
        val info = data
        val b = holder.viewBinding

        // The function adapter and grid are created once per holder, on its first bind, and
        // reused when that holder is rebound. The item binders capture the mainType of that first
        // card only.
        val holderAdapt = b.recyclerView.adapter as? DeviceYunFunctionAdapt
        // A missing or foreign adapter means this holder is new, so a grid adapter with the
        // function and game binders is built. isUseEmpty starts true here, but setInfoList turns
        // it off before filling the list.
        if (holderAdapt == null) {
            val mainType = info.mainType
            adapt = DeviceYunFunctionAdapt(null).apply {
                addItemBinder(YunFunctionBean::class.java, YunFunctionBinder(mainType))
                addItemBinder(SupportGameBean::class.java, SupportGameBinder())
                isUseEmpty = true
            }
            // Three columns. Fixed size tells the RecyclerView that its own size does not depend
            // on the adapter's contents.
            b.recyclerView.layoutManager = GridLayoutManager(context, 3)
            b.recyclerView.setHasFixedSize(true)
        } else {
            adapt = holderAdapt
        }

        // 变更卡片背景
        val realType = ServiceLocator.getStrategyCompatServer().type2Category(info.mainType).lowercase(Locale.ENGLISH)
        // Lowercasing with Locale.ENGLISH keeps the category match independent of the device
        // locale. Any category other than kvip, mvip or xvip, including vip, gets the vip card
        // background.
        val cardBg = when (realType) {
            "kvip" -> R.drawable.bg_card_kvip
            "mvip" -> R.drawable.bg_card_mvip
            "xvip" -> R.drawable.bg_card_xvip
            else -> R.drawable.bg_card_vip
        }
        b.iconOne.setImageResource(cardBg)
        // Each named category sets its own list and footer tints, title text and colour, and
        // decorative icons. Any other category falls to else, which styles constraintPanel, hides
        // the footer and both icons, and sets no title colour.
        when (realType) {
            "vip" -> {
                // The -1 end colour is opaque white (0xFFFFFFFF), so the list background fades
                // from a faint tint to white.
                b.listContainer.helper.setBackgroundColorNormalArray(intArrayOf(Color.parseColor("#FEFCFF"), -1))
                // Clearing the background resource leaves the helper's colour array as the only
                // footer background. The three stops run from the category tint, through white at
                // alpha 157, to fully transparent white.
                b.footerLayout.setBackgroundResource(0)
                b.footerLayout.helper.setBackgroundColorNormalArray(
                    intArrayOf(
                        Color.parseColor("#F7EAFF"),
                        Color.argb(157, 255, 255, 255),
                        Color.argb(0, 255, 255, 255)
                    )
                )
                b.titleText.setTextColor("#9421AB".parseColor())
                b.titleText.text = context.getString(com.ld.common.R.string.string_buy_vip)
                b.footerLayout.showView()
                b.iconThree.setImageResource(R.drawable.bg_vip_game_deco)
                b.iconThree.showView()
                b.iconEnd.setImageResource(R.drawable.ic_vip_type_icon)
                b.iconEnd.showView()
            }

            "kvip" -> {
                b.listContainer.helper.setBackgroundColorNormalArray(intArrayOf(Color.parseColor("#FFFBFE"), -1))
                b.footerLayout.setBackgroundResource(0)
                b.footerLayout.helper.setBackgroundColorNormalArray(
                    intArrayOf(
                        Color.parseColor("#FFEAED"),
                        Color.argb(157, 255, 255, 255),
                        Color.argb(0, 255, 255, 255)
                    )
                )
                b.titleText.setTextColor("#AB2138".parseColor())
                b.titleText.text = context.getString(com.ld.common.R.string.string_buy_kvip)
                b.footerLayout.showView()
                b.iconThree.setImageResource(R.drawable.bg_kvip_game_deco)
                b.iconThree.showView()
                b.iconEnd.setImageResource(R.drawable.ic_kvip_type_icon)
                b.iconEnd.showView()
            }

            "mvip" -> {
                b.listContainer.helper.setBackgroundColorNormalArray(intArrayOf(Color.parseColor("#FAFCFF"), -1))
                b.footerLayout.setBackgroundResource(0)
                b.footerLayout.helper.setBackgroundColorNormalArray(
                    intArrayOf(
                        Color.parseColor("#DAE6FF"),
                        Color.argb(157, 255, 255, 255),
                        Color.argb(0, 255, 255, 255)
                    )
                )
                b.titleText.setTextColor("#1B1C75".parseColor())
                b.titleText.text = context.getString(com.ld.common.R.string.string_buy_mvip)
                b.footerLayout.showView()
                b.iconThree.setImageResource(R.drawable.bg_mvip_game_deco)
                b.iconThree.showView()
                b.iconEnd.setImageResource(R.drawable.ic_mvip_type_icon)
                b.iconEnd.showView()
            }

            "xvip" -> {
                b.listContainer.helper.setBackgroundColorNormalArray(intArrayOf(Color.parseColor("#FFFDFA"), -1))
                b.footerLayout.setBackgroundResource(0)
                b.footerLayout.helper.setBackgroundColorNormalArray(
                    intArrayOf(
                        Color.parseColor("#FFF5D2"),
                        Color.argb(157, 255, 255, 255),
                        Color.argb(0, 255, 255, 255)
                    )
                )
                b.titleText.setTextColor("#B56F40".parseColor())
                b.titleText.text = context.getString(com.ld.common.R.string.string_buy_xvip)
                b.footerLayout.showView()
                b.iconThree.setImageResource(R.drawable.bg_xvip_game_deco)
                b.iconThree.showView()
                b.iconEnd.setImageResource(R.drawable.ic_xvip_type_icon)
                b.iconEnd.showView()
            }

            else -> {
                val resources = b.constraintPanel.context.resources
                // The colour stops come from the evip_style_bg array, resolved through the panel's
                // own context, instead of being hard-coded.
                b.constraintPanel.helper.setBackgroundColorNormalArray(resources.getIntArray(R.array.evip_style_bg))
                b.footerLayout.hideView()
                b.titleText.text = context.getString(com.ld.common.R.string.string_buy_vip)
                b.iconEnd.hideView()
                b.iconThree.hideView()
                // overlayContainer's background is cleared only on this path; the named branches
                // leave it as it was.
                b.overlayContainer.setBackgroundResource(0)
            }
        }

        val typeIconParams = b.iconEnd.layoutParams as ConstraintLayout.LayoutParams
        // Pulls the type icon up by 4 dp, converted to pixels through AutoSizeUtils. Assigning
        // layoutParams back makes the change take effect.
        typeIconParams.topMargin = -AutoSizeUtils.dp2px(context, 4.0f)
        b.iconEnd.layoutParams = typeIconParams

        // The same adapter instance is attached on every bind; for a reused holder it is the one
        // already there.
        b.recyclerView.adapter = adapt
        // The top corner radii vary per item through leftCorner and rightCorner, while the bottom
        // corners are always 10 dp.
        b.listContainer.helper.setCornerRadiusTopLeft(info.leftCorner)
        b.listContainer.helper.setCornerRadiusTopRight(info.rightCorner)
        b.listContainer.helper.setCornerRadiusBottomLeft(AutoSizeUtils.dp2px(context, 10f).toFloat())
        b.listContainer.helper.setCornerRadiusBottomRight(AutoSizeUtils.dp2px(context, 10f).toFloat())
        val rootParams = b.root.layoutParams as ViewGroup.MarginLayoutParams
        rootParams.bottomMargin = AutoSizeUtils.dp2px(context, 4.0f)
        b.root.layoutParams = rootParams

        // Without a BuyPriceAdapter owner, the bind stops here, so the OS selector, server list,
        // ping views and spec grid stay unbound.
        val ad = adapter as? BuyPriceAdapter ?: return
        // Only the second element of the OS pair is offered, with selectOsVersion as the initial
        // choice.
        b.versionView.setAndroidList(
            ServiceLocator.getStrategyCompatServer().getOsList(
                info.mainType, info.selectArea, DeviceTypeTabBean.ANDROID
            ).second,
            info.selectOsVersion
        )
        // Both change listeners get the owning adapter, the item, this binder and the binding, so
        // a selection change can act on this card's views.
        b.versionView.setOnChangeListener(BuyPriceOsSelectListener(ad, info, this, b))
        b.serverList.setLanguage(info.areas, info.selectArea)
        b.serverList.setServerPingList(info.ping?.pingMap)
        // Runs after setServerPingList, so the ping views reflect the same map the server list
        // just received.
        updatePingView(b, info)
        b.serverList.setOnChangeListener(AreaSelectedHandler(ad, info, this, b))

        // isFromOs is false here, so setInfoList remaps the card type from the selected area and
        // OS instead of keeping the specs passed in.
        setInfoList(
            DeviceSpecList.getDeviceSpecs(context, info.mainType, info.selectArea, info.selectOsVersion),
            b,
            info.mainType,
            false,
            info.infos
        )

    }

    /**
     * super.convert runs first. After that, only DeviceRefreshPayload.REFRESH_PING triggers work:
     * it pushes the new ping map into the server list and recolours the latency views. Every other
     * payload is ignored.
     */
    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ServerPanelBinding>,
        data: DeviceInfo,
        payloads: List<Any>
    ) {
        val info = data

        super.convert(holder, data, payloads)
        val b = holder.viewBinding
        payloads.forEach {
            when (it) {
                is DeviceRefreshPayload -> {
                    if (it == DeviceRefreshPayload.REFRESH_PING) {
                        b.serverList.setServerPingList(info.ping?.pingMap)
                        updatePingView(b, info)
                    }
                }

                else -> {}
            }
        }

    }

    /**
     * Opens the support page only when at least one spec carries a non-empty supportUrlType;
     * otherwise the click is dropped without tracking. The URL type only gates the action, and the
     * query from CardQueryUrls.buildQuery is appended directly to the configured support URL.
     */
    override fun onItemChildClick(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ServerPanelBinding>,
        view: View,
        data: DeviceInfo,
        position: Int
    ) {
        val info = data
        val urlType = info.infos.firstOrNull {
            !it.supportUrlType.isNullOrEmpty()
        }?.supportUrlType
        if (urlType.isNullOrEmpty()) {
            return
        }
        val query = CardQueryUrls.buildQuery(
            info.mainType,
            view.context
        )
        // Both tracking events fire before the web page is launched.
        AdjustTracker.trackPlain("buy_support")
        AdjustTracker.trackEvent(SpecialEvent.EVENT_BUY_SUPPORT)
        LauncherArouterHelper.launchWeb(
            view.context.getString(com.ld.common.R.string.buy_support_title),
            "${ServiceLocator.getConfigServer().obtainDeviceSupportUrl()}$query", 100861
        )

    }


    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ServerPanelBinding {
        // Inflates without attaching to the parent, since the RecyclerView attaches item views
        // itself. Each required child is then resolved by id.
        val view = layoutInflater.inflate(R.layout.item_buy_prices_info, parent, false)

        // 按 id 取必需的子 View，缺失时抛出带资源名的异常
        fun <T : View> requireChild(id: Int): T {
            // The cast is unchecked, so a view of the wrong type fails with a ClassCastException
            // at the call site, not here. An absent id throws with its resource name.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val flCardWrapper = requireChild<FrameLayout>(R.id.fl_card_wrapper)
        val headerInfoBg2 = requireChild<RConstraintLayout>(R.id.header_info_bg2)
        val ivCardBg = requireChild<AppCompatImageView>(R.id.iv_card_bg)
        val ivGameArrow = requireChild<AppCompatImageView>(R.id.iv_game_arrow)
        val ivGameDecoBg = requireChild<AppCompatImageView>(R.id.iv_game_deco_bg)
        val ivGameIcon1 = requireChild<RImageView>(R.id.iv_game_icon_1)
        val ivGameIcon2 = requireChild<RImageView>(R.id.iv_game_icon_2)
        val ivGameIcon3 = requireChild<RImageView>(R.id.iv_game_icon_3)
        val ivGameIcon4 = requireChild<RImageView>(R.id.iv_game_icon_4)
        val ivPingWifi = requireChild<AppCompatImageView>(R.id.iv_ping_wifi)
        val ivTypeIcon = requireChild<AppCompatImageView>(R.id.iv_type_icon)
        val layoutDescOverlay = requireChild<RLinearLayout>(R.id.layout_desc_overlay)
        val layoutGameArea = requireChild<LinearLayoutCompat>(R.id.layout_game_area)
        val layoutSpecsBg = requireChild<FrameLayout>(R.id.layout_specs_bg)
        val mrsLocal = requireChild<ServerListUIView>(R.id.mrs_local)
        // The root itself must be an RLinearLayout. It is passed twice below, once as the binding
        // root and once in a later slot.
        val rootLayout = view as RLinearLayout
        val rvYunFunction = requireChild<RecyclerView>(R.id.rv_yun_function)
        val systemVersion = requireChild<AndroidVersionView>(R.id.systemVersion)
        // tvAndroidVersion is only checked for presence; it is not stored in the binding.
        requireChild<AppCompatTextView>(R.id.tvAndroidVersion)
        val tvInfo = requireChild<AppCompatTextView>(R.id.tv_info)
        val tvPingValue = requireChild<AppCompatTextView>(R.id.tv_ping_value)

        // The arguments are positional, so their order must match the ServerPanelBinding
        // constructor exactly.
        return ServerPanelBinding(
            rootLayout,
            flCardWrapper,
            headerInfoBg2,
            ivCardBg,
            ivGameArrow,
            ivGameDecoBg,
            ivGameIcon1,
            ivGameIcon2,
            ivGameIcon3,
            ivGameIcon4,
            ivPingWifi,
            ivTypeIcon,
            layoutDescOverlay,
            layoutGameArea,
            layoutSpecsBg,
            mrsLocal,
            rootLayout,
            rvYunFunction,
            systemVersion,
            tvInfo,
            tvPingValue
        )
    }

    /**
     * Fills the spec grid and the supported-game strip. specs is used as given only when isFromOs
     * is true or the OS lookup fails; otherwise the type is remapped from the current area and OS,
     * and the specs are fetched again. rawSpecs is read only for its first non-empty
     * supportUrlType.
     */
    fun setInfoList(specs: ArrayList<YunFunctionBean>, d2: ServerPanelBinding, type: Int, isFromOs: Boolean, rawSpecs: List<YunFunctionBean>) {
        val ms = System.currentTimeMillis()

        var finalType = type

        // partition puts the items without a description first, and only the described ones are
        // kept. For example, 5 specs with 2 empty functionDec leave 3 in the grid.
        val (_, describedSpecs) = specs.partition { it.functionDec.isNullOrEmpty() }

        var shownSpecs = describedSpecs
        if (!isFromOs) {
            // 取当前选中的区域和系统，映射出真实卡类型
            val area = d2.serverList.getCurrentSelectType()
            // If reading the OS or fetching specs throws, the outer catch keeps the original
            // filtered specs and type. A failing mappingCardType alone falls back to the passed
            // type but still refetches the specs.
            try {
                val os = d2.versionView.obtainCurSelect().type
                val mappedType = try {
                    ServiceLocator.getStrategyCompatServer().mappingCardType(
                        type, area, os
                    )
                } catch (error: Throwable) {
                    ServiceLocator.e("buy-price", "setInfoList crash, reason:${error.message}")
                    type
                }
                ServiceLocator.w("buy-pirce info: area:${area}, os:${os}, cardType:${mappedType}")
                val newSpecs = DeviceSpecList.getDeviceSpecs(
                    context,
                    mappedType,
                    area,
                    os
                )
                val (_, newDescribedSpecs) = newSpecs.partition { it.functionDec.isNullOrEmpty() }
                shownSpecs = newDescribedSpecs
                finalType = mappedType
            } catch (e: Throwable) {
                ServiceLocator.e("buy-price", "setInfoList crash, obtain os fail, reason:${e.message}")
            }
        }

        // Prefers the adapter attached to this card's RecyclerView over the shared field, which
        // may belong to another holder.
        val listAdapt = d2.recyclerView.adapter as? DeviceYunFunctionAdapt ?: adapt
        // The empty view is switched off before setList, so an empty result shows an empty grid.
        listAdapt.isUseEmpty = false
        listAdapt.setList(shownSpecs)

        // Games are queried with the remapped type, so the strip follows the current area and OS
        // selection.
        val res = ServiceLocator.getStrategyCompatServer().querySupportGamesByCardType(finalType)

        if (res.isNotEmpty()) {
            d2.actionBar.showView()
            // Only the first four game entries are shown, and slots without a game are hidden. For
            // example, two results show topLeft and topRight and hide the bottom pair.
            listOf(d2.topLeftImage, d2.topRightImage, d2.bottomLeftImage, d2.bottomRightImage).forEachIndexed { index, view ->
                if (index < res.size) {
                    view.showView()
                    IconLoader.load(
                        view.context,
                        res[index],
                        view
                    )
                } else {
                    view.hideView()
                }
            }

            d2.iconTwo.showView()
            // 设置游戏专区点击事件
            val urlType = rawSpecs.firstOrNull { !it.supportUrlType.isNullOrEmpty() }?.supportUrlType
            ServiceLocator.i("game-area", "realType=$finalType, urlType=$urlType")

            d2.actionBar.setOnClickListener(
                BuySupportClickListener(urlType, finalType)
            )
        } else {
            d2.actionBar.hideView()
        }

        ServiceLocator.d("click cardType:$finalType, func-list:$specs")

        // Logs a warning when this method takes longer than 10 ms.
        val diff = System.currentTimeMillis() - ms
        if (diff > 10) {
            ServiceLocator.w("measure support game mill:$diff")
        }
    }
}
