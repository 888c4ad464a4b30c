/*
 * Builds the area and version selector of a SelectDeviceWithAreaFragment when the observed tab
 * list changes while isRequesting is false, then loads device lists. It maps fragment.mainType to
 * a main type, filters the view model's devices by it, and derives an ordered area list and an
 * initial area. It then wires the selector views, the header and the item click listener. Next it
 * renders a cached device list for the current area and OS version, or calls refreshList when none
 * is cached. Finally it asks for a device load for each device of the main type whose area and OS
 * version resolve.
 */
package app.fragment

import androidx.lifecycle.Observer
import app.area.AreaInfo
import app.buy.price.DeviceSelectAction
import app.callback.ActionDispatcherII
import app.callbacks.ItemClickListener
import app.coroutine.hideView
import app.devicestatus.DeviceStatus
import app.shop.AdapterLazyFactory
import app.log.ServiceLocator
import app.util.BusinessKit
import app.devicelist.DeviceSelectViewModel
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import device.version.CardTypeMapper

class AreaSelectObserver(
    private val fragment: SelectDeviceWithAreaFragment
) : Observer<List<DeviceTypeTabBean>> {
    override fun onChanged(value: List<DeviceTypeTabBean>) {
        // isRequesting is set here and never reset in this class, so only a change seen while it
        // is false runs the body; any later change returns at once.
        if (!fragment.isRequesting.compareAndSet(false, true)) {
            return
        }
        // A thrown exception and a null mapping both end in the logged early return.
        val type = runCatching {
            ServiceLocator.getStrategyCompatServer().typeMappingMain(fragment.mainType)
        }.getOrNull() ?: run {
            ServiceLocator.logErrorMessage("select with area: main type is null, cur:${fragment.mainType}")
            return
        }
        ServiceLocator.logBusinessLdap("initView:$type, allList:${fragment.viewModel.allSelectDevices.value}")
        val allList = fragment.viewModel.allSelectDevices.value
        val convert = DeviceSelectViewModel.filterByMainType(type, allList)
        ServiceLocator.logBusinessLdap("initView:$type, convert:${convert}")
        fragment.viewModel.mainTypeDevices.value.put(type, convert)
        ServiceLocator.logBusinessLdap("selectWithArea main:$type, list:${convert}")
        val areaList: List<AreaInfo>
        val tmp1 = ArrayList<AreaInfo>()
        val tmp2 = ArrayList<AreaInfo>()
        // Devices whose area does not parse are skipped; repeated areas are kept here and removed
        // by distinct below.
        for (device in convert) {
            BusinessKit.parseArea(device.area, null)
                ?.let { info -> tmp2.add(info) }
        }
        tmp1.addAll(tmp2)
        tmp1.apply {
            if (this.isEmpty()) {
                ServiceLocator.logErrorMessage("select page area-list is null!!")
                areaList = AreaInfo.DEFAULT_AREAS
            } else {
                val old = this.distinct()
                //按照 getAreaList 返回的顺序进行重整
                val order = runCatching {
                    ServiceLocator.getStrategyCompatServer().getAreaList(type, DeviceTypeTabBean.ANDROID).second
                }.getOrNull() ?: emptyList()
                val res = ArrayList<AreaInfo>()
                // Only areas found among the devices survive, in getAreaList order. For example,
                // devices in areas B, A, C with an order of A, B, D give A, B, and C is dropped.
                // If the lists share no area, or getAreaList fails, the distinct device order is
                // kept.
                for (info in order) {
                    if (old.contains(info)) res.add(info)
                }
                areaList = if (res.isNotEmpty()) res else old
            }
        }
        ServiceLocator.logBusinessLdap("current:${fragment.mainType}, areaList:$areaList")
        //检测旧的数据
        val oldDevices = fragment.viewModel.cachedDevices
        // Earlier cached devices go into unusedLazy under the main type mapped from mainType. More
        // than one distinct device is first narrowed by filterByMainType; a single device is
        // stored as is.
        if (!oldDevices.isNullOrEmpty()) {
            val distinctDevices = oldDevices.distinct()
            val oldType = runCatching {
                ServiceLocator.getStrategyCompatServer().typeMappingMain(fragment.mainType)
            }.getOrNull()
            if (oldType == null) {
                ServiceLocator.logErrorMessage("select with area: checkOldCardType, main type is null!")
            } else if (distinctDevices.size > 1) {
                val fixed = DeviceSelectViewModel.filterByMainType(oldType, distinctDevices)
                ServiceLocator.logBusinessLdap("check card-type: 传入的数据异常, 内部修正, origin:$distinctDevices, new:$fixed")
                fragment.viewModel.unusedLazy.value.put(oldType, fixed)
            } else {
                fragment.viewModel.unusedLazy.value.put(oldType, distinctDevices)
            }
        }
        // The first device stored under type is the preselected one, if there is one.
        val unused: DeviceStatus? =
            fragment.viewModel.unusedLazy.value[type]?.let { target ->
                target.getOrNull(0)
            }
        var specified: DeviceStatus? = unused
        val current: Int? = if (unused == null) {
            ServiceLocator.logBusinessLdap("当前无指定, mainType:$type")
            null
        } else {
            //兼容, 避免出现值不对应的情况
            runCatching {
                ServiceLocator.getStrategyCompatServer().typeMappingMain(unused.cardType)
            }.getOrNull()
        }
        // The preselection is dropped when its cardType maps to another main type or fails to map,
        // and also when there is none, since a null current never equals type.
        if (current != type) {
            ServiceLocator.logBusinessLdap("当前type[$current],[$type]不匹配指定值, 忽略指定area")
            specified = null
        }
        // The preselected device's area is used when it is kept, otherwise the first listed area;
        // if either gives null, SINGAPORE is used.
        var initial = if (specified != null) {
            BusinessKit.parseArea(specified.area, null)
        } else {
            areaList.firstOrNull()
        }
        if (initial == null) {
            initial = AreaInfo.SINGAPORE
            ServiceLocator.logErrorMessage("确认区域机制为空,赋予默认值")
        }
        fragment.versionView.serverListView
            .setLanguage(areaList, initial)
        // Both calls read getCurrentSelectType only after setLanguage has received the area list
        // and the initial area.
        fragment.viewModel.setAreaType(fragment.mainType, fragment.versionView.serverListView.getCurrentSelectType())
        fragment.updateAndroidVersion(fragment.versionView.serverListView.getCurrentSelectType())
        fragment.versionView.serverListView.setOnChangeListener { ActionDispatcherII(fragment, 8)(it) }
        fragment.versionView.androidVersionView.setOnChangeListener(
            DeviceSelectAction(
                fragment,
                1
            )
        )
        fragment.adapter.addHeaderView(
            fragment.versionView.root,
            -1
        )
        fragment.adapter.setOnItemClickListener(
            ItemClickListener(
                fragment,
                7
            )
        )

        // 初始化完成后，检查缓存中是否有当前 area 的数据，如果有则立即渲染
        ServiceLocator.logBusinessLdap("初始化完成，检查缓存数据: current=${fragment.mainType}")
        // The labeled block lets each missing value return@cached, which skips only the cache
        // check; the prefetch loop below still runs.
        run cached@{
            val areaTypes = runCatching {
                ServiceLocator.getStrategyCompatServer().typeMappingMain(fragment.mainType)
            }.getOrNull() ?: run {
                ServiceLocator.logErrorMessage("check cached: main type is null, cur:${fragment.mainType}")
                return@cached
            }
            // The area is looked up by mainType itself, while the version is looked up by an
            // areaKey built from the mapped type and that area.
            val currentArea = fragment.viewModel.getAreaTypes().value?.get(fragment.mainType) ?: run {
                ServiceLocator.logBusinessLdap("check cached: area未初始化，等待观察者触发")
                return@cached
            }
            val areaKey = DeviceSelectViewModel.areaKey(areaTypes, currentArea)
            val currentVersion = fragment.viewModel.getOsVersions().value?.get(areaKey) ?: run {
                ServiceLocator.logBusinessLdap("check cached: version未初始化，等待观察者触发")
                return@cached
            }
            val cacheKey = CardTypeMapper.mapCardTypeOrFallback(
                areaTypes, currentArea, currentVersion,
                { AdapterLazyFactory(7).invoke() as Int }
            )
            val cachedData = fragment.viewModel.getDeviceLists().value?.get(cacheKey)
            if (cachedData != null) {
                ServiceLocator.logBusinessLdap(
                    "检测到缓存数据，重新渲染: key=${cacheKey}, size=${cachedData.size}"
                )
                fragment.binding.frameCard.hideView()
                // Before filterByArea renders the cached rows, frameCard and the empty view are
                // cleared; selection, selected cache and count are then restored.
                fragment.adapter.removeEmptyView()
                fragment.emptyViewShown = false
                fragment.filterByArea(cachedData, currentArea)
                // 恢复选中状态
                fragment.restoreSelection()
                fragment.updateSelectedCache()
                fragment.updateSelectCount()
                // 根据分页状态设置 loadMore
                val pagination = fragment.viewModel.getPaginations().get(cacheKey)
                // A missing pagination entry counts as having more pages, so load-more stays open.
                if (pagination != null && pagination.isEnd) {
                    // 已加载完成，关闭loadMore
                    fragment.adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    // 还有更多数据，开启loadMore
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                ServiceLocator.logBusinessLdap("无缓存数据，触发首次加载: key=${cacheKey}")
                // Without cached data, refreshList is called for this area and version.
                fragment.refreshList(currentArea, currentVersion, false)
            }
        }

        val logs = ArrayList<String>()
        // Each device of the main type whose OS version and area both resolve triggers one
        // loadDevices call, so devices that share an area and a version each make their own call;
        // the others are logged and skipped.
        for (dev in convert) {
            val cardType = dev.cardType
            val area = dev.area
            val version = CardTypeMapper.findOsVersion(cardType)
            if (version == null) {
                ServiceLocator.logErrorWithTag("select with area", "预取跳过: cardType:${cardType} os解析失败(静态表+动态配置均未命中)")
                continue
            }
            // country:查BusinessKit
            val country = BusinessKit.parseArea(area, null)
            if (country == null) {
                ServiceLocator.logErrorWithTag("select with area", "预取跳过: cardType:${cardType} 区域解析失败 area:${area}")
                continue
            }
            logs.add("${cardType}->${country}/${version}")
            fragment.viewModel.loadDevices(fragment.mainType, country, version, false, false)
        }
        ServiceLocator.logBusinessWithTag("select with area", "预取组内cardType:${logs}")
    }
}
