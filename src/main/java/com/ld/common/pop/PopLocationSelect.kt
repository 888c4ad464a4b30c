/*
 * Bottom sheet for picking an area: show() builds it, onCreate binds the three required views and
 * fills the list, and initData sorts areaList into Asian, European and American groups with the
 * specify area marked as selected. Each group row is drawn by LocationGroupDelegate; picking an
 * entry dismisses the popup and then hands the group type and area to onSelect. When a ping
 * LiveData is given, each new value is written into the matching entries and the list is redrawn,
 * as long as the popup's lifecycle lets LiveData deliver.
 */
package com.ld.common.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationPopupBinding
import com.blankj.utilcode.util.ScreenUtils
import com.ld.common.R
import com.ld.common.bean.ObdeZaAreaPing
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ruffian.library.widget.RLinearLayout
import app.area.AreaInfo
import app.location.AreaGroup
import app.location.InnerLocation
import app.location.LocationGroupDelegate
import app.location.LocationPopupView
import app.log.ServiceLocator
import support.ViewFinder
import kotlin.LazyThreadSafetyMode

/**
 * 区域选择弹窗
 */
@SuppressLint("ViewConstructor")
class PopLocationSelect(
    context: Context,
    specify: AreaInfo,
    private val areaList: List<AreaInfo>,
    private val pingLiveData: MutableLiveData<ObdeZaAreaPing>?,
    private val onSelect: (type: LocationPopupView, AreaInfo) -> Unit,
) : BottomPopupView(context) {

    companion object {
        /** The close icon: dismisses the popup without a selection. */
        @JvmStatic
        fun onCloseClick(pop: PopLocationSelect, v: android.view.View?) = pop.dismiss()

        /** Writes the pinged areas' values into the shown list and redraws it. */
        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun onPingChanged(pop: PopLocationSelect, value: ObdeZaAreaPing?) {
            // Nothing changes until a value exists and reports ready; pingMap is then read as
            // non-null.
            if (value != null && value.isReady()) {
                //更新内部ping值
                pop.areaAdapter.data.filterIsInstance<AreaGroup>().apply {
                    // Each pinged area is looked up across the groups in order, and the first
                    // entry with that area takes the value; areas not shown in the list are
                    // skipped.
                    value.pingMap!!.forEach { item ->
                        val area = item.key
                        val ping = item.value
                        var findResult: InnerLocation? = null
                        for (areaGroup in this) {
                            findResult = areaGroup.areaList.find { findInner ->
                                findInner.area == area
                            }
                            if (findResult != null) {
                                //找到啦
                                break
                            }
                        }
                        if (findResult != null) {
                            // A null ping is stored as 0. Example: a map of JAPAN to 35 and US to
                            // null sets Japan's entry to 35 and US's to 0.
                            findResult!!.ping = ping ?: 0
                        }
                    }
                }
                // The whole list is redrawn, since pings may have changed in several groups at
                // once.
                pop.areaAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Lookup tables for initData; an area in none of them is logged and left out of the
         * grouped list.
         */
        @JvmField
        val asianList = listOf(
            AreaInfo.SINGAPORE,
            AreaInfo.TAI_WAN,
            AreaInfo.KOREA,
            AreaInfo.HONG_KONG,
            AreaInfo.JAPAN,
            AreaInfo.THAILAND
        )

        @JvmField
        val europeanList = listOf(
            AreaInfo.NETHERLANDS
        )

        @JvmField
        val northAmericaList = listOf(
            AreaInfo.US
        )

        @JvmField
        val southAmericaList = listOf(
            AreaInfo.CHILE
        )

        /**
         * Time of the last popup shown through show(), shared by all callers; starting at -1 lets
         * the first call through.
         */
        @JvmField
        var lastMill = -1L

        /**
         * Shows the picker with specify preselected; a call within 500 ms of the last shown one is
         * dropped, so a double tap opens one popup.
         */
        @JvmStatic
        fun show(
            context: Context,
            specify: AreaInfo,
            areaList: List<AreaInfo>,
            pingLiveData: MutableLiveData<ObdeZaAreaPing>? = null,
            onSelect: (type: LocationPopupView, AreaInfo) -> Unit,
        ) {
            val now = System.currentTimeMillis()
            // Example: shown at 10000, a call at 10300 is dropped (300 < 500) and one at 10600 is
            // shown; dropped calls do not move lastMill.
            if (now - lastMill < 500L) {
                return
            }
            lastMill = now
            XPopup.Builder(context)
                .asCustom(PopLocationSelect(context, specify, areaList, pingLiveData, onSelect))
                .show()
        }
    }

    /**
     * Set in onCreate only after all required views are found; nothing reads it before then.
     */
    private lateinit var binding: LocationPopupBinding
    /**
     * Held as a var so initData can replace an area that is missing from areaList.
     */
    private var specify = specify

    /**
     * Built on first use, from onCreate or a ping update; AreaGroup is the only item type
     * registered with it.
     */
    private val areaAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Picking an entry first dismisses the popup; dismissWith runs notifySelect after the
        // dismissal, so onSelect is called once the popup is closing or closed.
        val onAreaSelect: (type: LocationPopupView, AreaInfo) -> Unit = { areaType, locationType ->
            dismissWith {
                notifySelect(areaType, locationType)
            }
        }
        PopLocationAdapter().also {
            it.addItemBinder(AreaGroup::class.java, LocationGroupDelegate(onAreaSelect))
        }
    }

    private fun notifySelect(areaType: LocationPopupView, locationType: AreaInfo) {
        onSelect(areaType, locationType)
    }

    private fun initData() {
        // A preselection missing from areaList falls back to its first area, or to SINGAPORE when
        // areaList is empty.
        if (!areaList.contains(specify)) {
            ServiceLocator.logBusiness("wtf? specify is not exist area list")
            specify = areaList.firstOrNull() ?: AreaInfo.SINGAPORE
        }
        var asianAreas: ArrayList<AreaInfo>? = null
        var europeanAreas: ArrayList<AreaInfo>? = null
        var americaAreas: ArrayList<AreaInfo>? = null

        // Sorts areaList into three buckets in its own order; US and CHILE both go into the bucket
        // shown as NORTH_AMERICA. Example: [US, JAPAN, NETHERLANDS] gives ASIAN [JAPAN], EUROPEAN
        // [NETHERLANDS], NORTH_AMERICA [US].
        for (area in areaList) {
            when {
                asianList.contains(area) -> {
                    // A bucket is created with its first area; it is never emptied, so later areas
                    // append to the same list.
                    if (asianAreas == null || asianAreas.isEmpty()) {
                        asianAreas = ArrayList()
                    }
                    asianAreas.add(area)
                }
                europeanList.contains(area) -> {
                    if (europeanAreas == null || europeanAreas.isEmpty()) {
                        europeanAreas = ArrayList()
                    }
                    europeanAreas.add(area)
                }
                northAmericaList.contains(area) || southAmericaList.contains(area) -> {
                    if (americaAreas == null || americaAreas.isEmpty()) {
                        americaAreas = ArrayList()
                    }
                    americaAreas.add(area)
                }
                else -> {
                    ServiceLocator.logBusiness("pop select location: wtf? $area is not match everyone")
                }
            }
        }

        // Groups are added in the fixed order Asian, European, American, and empty buckets are
        // left out; each entry is marked selected when it equals specify.
        val list = ArrayList<AreaGroup>()

        if (!asianAreas.isNullOrEmpty()) {
            list.add(
                AreaGroup(
                    asianAreas.map { areaInfo ->
                        InnerLocation(areaInfo, specify == areaInfo)
                    },
                    LocationPopupView.ASIAN
                )
            )
        }
        if (!europeanAreas.isNullOrEmpty()) {
            list.add(
                AreaGroup(
                    europeanAreas.map { areaInfo ->
                        InnerLocation(areaInfo, specify == areaInfo)
                    },
                    LocationPopupView.EUROPEAN
                )
            )
        }
        if (!americaAreas.isNullOrEmpty()) {
            list.add(
                AreaGroup(
                    americaAreas.map { areaInfo ->
                        InnerLocation(areaInfo, specify == areaInfo)
                    },
                    LocationPopupView.NORTH_AMERICA
                )
            )
        }

        // When no area matched any table, the whole areaList is shown as one ASIAN group so the
        // popup still lists something.
        if (list.isEmpty()) {
            ServiceLocator.logBusiness("pop select location: result list is empty, use origin.")
            list.add(
                AreaGroup(
                    areaList.map { areaInfo ->
                        InnerLocation(areaInfo, specify == areaInfo)
                    },
                    LocationPopupView.ASIAN
                )
            )
        }


        areaAdapter.setList(list)

        if (areaAdapter.data.isEmpty()) {
            ServiceLocator.logErrorMessage("wtf? pop select location all strategy data is empty")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewObserve() {
        // Observes with the popup itself as LifecycleOwner, so LiveData delivers updates only
        // while the popup's lifecycle is active.
        pingLiveData?.observe(this) { value -> onPingChanged(this, value) }
    }


    // 返回自定义弹窗的最大高度
    override fun getMaxHeight(): Int {
        // Caps the sheet at 75% of screen height, for example 1800 px on a 2400 px screen.
        return (ScreenUtils.getScreenHeight() * 0.75).toInt()
    }

    // 返回自定义弹窗的布局
    override fun getImplLayoutId(): Int {
        return R.layout.pop_location_select
    }

    override fun onCreate() {
        super.onCreate()
        val rootView = popupImplView
        // viewId always holds the id looked up last, so the exception below names the first
        // required view that was not found.
        var viewId = R.id.pop_location_close
        val closeImage = ViewFinder.findChildView(viewId, rootView) as AppCompatImageView?
        if (closeImage != null) {
            viewId = R.id.pop_location_list
            val listView = ViewFinder.findChildView(viewId, rootView) as RecyclerView?
            if (listView != null) {
                viewId = R.id.pop_location_title
                // The title view is only checked for presence; the binding does not keep it.
                if (ViewFinder.findChildView(viewId, rootView) as AppCompatTextView? != null) {
                    // The root view is cast to RLinearLayout, so the layout's root must be of that
                    // type.
                    binding = LocationPopupBinding(
                        rootView as RLinearLayout,
                        closeImage,
                        listView
                    )

                    closeImage.setOnClickListener {
                        dismiss()
                    }

                    with(binding.popLocationList) {
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        adapter = areaAdapter
                    }

                    // The adapter is filled before the ping observer is attached, so a ping value
                    // has entries to update when it arrives.
                    initData()
                    initViewObserve()
                    return
                }
            }
        }
        // Reached only when one of the three views is missing; the popup cannot be built without
        // them.
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
