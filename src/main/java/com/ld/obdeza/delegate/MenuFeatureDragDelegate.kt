/*
 * Shows a user-orderable list of menu features in two places: a fixed row of icon and title views,
 * and a draggable grid where the user reorders them. The order is read from KeyValueCache under
 * one key, falling back to a default of four features, and is written back by saveCurrentOrder.
 * setViews stores the fixed views and calls applyConfig, which tags each view with its feature,
 * sets its icon and text, and schedules its alpha. onItemClick later reads that tag back to pick
 * the callback. The views showing SWITCH are tracked in stateLiveData, so updateStateAlpha can dim
 * them through the observer registered by observeState.
 */
package com.ld.obdeza.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Constraints
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.KeyValueCache
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.base.rvadapter.module.DraggableModule
import com.ld.common.R as CommonRes
import com.ld.common.server.ServerManager
import com.ld.common.utils.BusinessKit
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ItemListPopLeftMenuDragBinding
import draggable.DragModule
import kotlin.LazyThreadSafetyMode
import views.hideView
import views.showView

/**
 * 用户可排序菜单项
 */
class MenuFeatureDragDelegate(
    private val cardType: Int,
    private val isLand: Boolean,//是否横屏
    private val onSwitch: (() -> Any?)? = null,
    private val onReboot: (() -> Any?)? = null,
    private val onUpload: (() -> Any?)? = null,
    private val onScreenshot: (() -> Any?)? = null,
    private val onExit: (() -> Any?)? = null,
) {
    /**
     * Created on the first setup call and reused afterwards, so repeated setup calls keep the same
     * adapter and do not add its footer twice.
     */
    private var menuAdapter: MenuDragAdapter? = null

    //配置文件key
    private val featureConfKey = "yunMobileFeatureConf"
    /**
     * Filled only through setViews and changed in place, so these lists always keep their
     * identity. The lazy initializer skips synchronization.
     */
    private val imageViews by lazy(LazyThreadSafetyMode.NONE) { createImageList() }
    private val titleViews by lazy(LazyThreadSafetyMode.NONE) { createTitleList() }
    /**
     * Holds the alpha for the SWITCH item and the image and title views currently showing it. It
     * stays null until applyConfig meets SWITCH or updateStateAlpha runs.
     */
    val stateLiveData = MutableLiveData<DragViewState?>()
    /**
     * Only a flag: enterEditMode sets it, saveCurrentOrder clears it, and isEditMode reports it.
     */
    private var editMode = false

    /**
     * Until this is called, state changes are stored but never applied to the views.
     */
    fun observeState(owner: LifecycleOwner) {
        stateLiveData.observe(owner) {
            applyAlpha(it)
        }
    }

    /**
     * Views missing from the state are skipped by the safe calls, so a state with no views only
     * remembers its alpha.
     */
    private fun applyAlpha(state: DragViewState?) {
        if (state == null) {
            return
        }
        state.imageView?.alpha = state.alpha
        state.textView?.alpha = state.alpha
    }

    private fun createImageList(): MutableList<ImageView> {
        return ArrayList()
    }

    private fun createTitleList(): MutableList<TextView> {
        return ArrayList()
    }

    /**
     * Rejects empty lists, lists longer than five, and image and title lists of unequal size,
     * logging and keeping the previously stored views. For example, five images and five titles
     * pass these checks and are then cut to four each.
     */
    fun setViews(imageViews: List<ImageView>, titleViews: List<TextView>) {
        if (imageViews.isEmpty() || imageViews.size > 5) {
            ServerManager.logDebug(msg = "yunMobile image size not match")
            return
        }
        if (titleViews.isEmpty() || titleViews.size > 5) {
            ServerManager.logDebug(msg = "yunMobile text size not match")
            return
        }
        if (imageViews.size != titleViews.size) {
            ServerManager.logDebug(msg = "yunMobile text-image not match")
            return
        }
        this.imageViews.clear()
        this.imageViews.addAll(imageViews)
        this.titleViews.clear()
        this.titleViews.addAll(titleViews)
        //数量为5时，移除最后一项
        if (imageViews.size == 5) {
            this.imageViews.removeLastOrNull()
        }
        if (titleViews.size == 5) {
            this.titleViews.removeLastOrNull()
        }
        applyConfig()
    }

    /**
     * Empties the image list and unhooks the views from the state, so later alpha updates reach no
     * view while the alpha value itself is kept.
     */
    fun clear2() {
        ServerManager.logDebug(msg = "clear feature-view")
        imageViews.clear()
        stateLiveData.value?.apply {
            imageView = null
            textView = null
        }
    }

    /**
     * Uses index i of the loaded order for slot i. If the counts differ, for example three views
     * against four features, nothing is applied.
     */
    private fun applyConfig() {
        val features = loadFeatures()
        if (imageViews.size != features.size) {
            ServerManager.logInfo("yunMobile feature-view：view与实际数据数量不匹配")
            return
        }
        try {
            features.forEachIndexed { index, feature ->
                if (feature == FeatureMenuType.SWITCH) {
                    // Before the state is pointed at the new SWITCH views, the views that held
                    // SWITCH until now are reset to full opacity, so a slot that changed feature
                    // does not stay dimmed. Assigning value notifies observers, so this must run
                    // on the main thread.
                    val state = stateLiveData.value ?: DragViewState(1f, null, null)
                    state.imageView?.alpha = 1f
                    state.textView?.alpha = 1f
                    state.imageView = imageViews.getOrNull(index)
                    state.textView = titleViews.getOrNull(index)
                    stateLiveData.value = state
                }
                // The tag is how onItemClick later finds out which feature a clicked view shows.
                imageViews.getOrNull(index)?.apply {
                    tag = feature
                    setImageResource(feature.imageRes)
                }
                titleViews.getOrNull(index)?.apply {
                    tag = feature
                    setText(context.getString(feature.textRes))
                }
                val isIos = BusinessKit.instance.isIosCardType(cardType)
                ServerManager.logInfo("applyUserConfig: card-type:$cardType, featureType:$feature, isIos:$isIos, iv:${imageViews.getOrNull(index)}, tv:${titleViews.getOrNull(index)}")
                // On an iOS card type the UPLOAD slot is drawn at 0.4 and onItemClick ignores it.
                // Otherwise UPLOAD is fully opaque.
                if (feature == FeatureMenuType.UPLOAD) {
                    //ios case,设置ui为半透明
                    if (BusinessKit.instance.isIosCardType(cardType)) {
                        setAlphaDelayed(imageViews.getOrNull(index), 0.4f)
                        setAlphaDelayed(titleViews.getOrNull(index), 0.4f)
                    } else {
                        setAlphaDelayed(imageViews.getOrNull(index), 1f)
                        setAlphaDelayed(titleViews.getOrNull(index), 1f)
                    }
                } else {
                    // SWITCH keeps the stored alpha, for example 0.5 after
                    // updateStateAlpha(false), while every other feature is fully opaque.
                    val alpha = if (feature == FeatureMenuType.SWITCH) stateLiveData.value?.alpha ?: 1f else 1f
                    setAlphaDelayed(imageViews.getOrNull(index), alpha)
                    setAlphaDelayed(titleViews.getOrNull(index), alpha)
                }

            }
        } catch (ex: Throwable) {
            ServerManager.logError("yunMobile feature-view：迭代设置参数异常, crash:${ex.message}")
        }
    }

    /**
     * The alpha is applied later through the view's message queue rather than at once. A null view
     * is ignored.
     */
    private fun setAlphaDelayed(view: View?, alpha: Float) {
        view?.post {
            setViewAlpha(view, alpha)
        }
    }

    private fun setViewAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /**
     * 开启功能编辑，拖动排序
     */
    fun setup(enableDrag: Boolean, rvList: RecyclerView) {
        // The order is reloaded on every call, so the grid shows the last saved order rather than
        // an unsaved drag.
        val features = loadFeatures()
        if (menuAdapter == null) {
            menuAdapter = MenuDragAdapter(isLand)
        }
        // In portrait, five columns hold the four default features plus the footer in one row. In
        // landscape, two columns show items with labels.
        val spanCount = if (isLand) 2 else 5
        rvList.layoutManager = GridLayoutManager(rvList.context, spanCount)
        rvList.adapter = menuAdapter

        // The footer is portrait-only, added once, and calls onExit when clicked.
        if (!isLand && menuAdapter?.hasFooterLayout() != true) {
            val footBinding = ItemListPopLeftMenuDragBinding.inflate(
                LayoutInflater.from(rvList.context),
                null,
                false
            )
            footBinding.root.layoutParams = Constraints.LayoutParams(
                Constraints.LayoutParams.MATCH_PARENT,
                Constraints.LayoutParams.MATCH_PARENT
            )
            footBinding.root.setOnClickListener {
                onFooterClick(this, it)
            }
            menuAdapter?.addFooterView(footBinding.root)
            menuAdapter?.footerViewAsFlow = true
        }
        // Swiping is off, and a drag can only start from the view with id
        // item_list_drag_container.
        menuAdapter?.draggableModule?.apply {
            isDragEnabled = enableDrag
            isSwipeEnabled = false
            //只能按住drag_container区域时进行拖动
            toggleViewId = R.id.item_list_drag_container
        }
        // Replaces the adapter's data with the loaded order.
        menuAdapter?.setList(features)
    }

    /** Turns dragging of the menu items on or off once the adapter is set up. */
    fun setDragEnabled(enabled: Boolean) {
        // Does nothing before setup has created the adapter.
        menuAdapter?.draggableModule?.isDragEnabled = enabled
    }

    private fun onFooterClick(dragDelegate: MenuFeatureDragDelegate, view: View) {
        ServerManager.logDebug(msg = "yunMobile dragDelegate footer click exit.")
        // Uses the callback passed to the constructor; a null callback means the click only logs.
        dragDelegate.onExit?.invoke()
    }

    /**
     * 结束功能项编辑状态
     */
    fun saveCurrentOrder() {
        editMode = false
        // Saves the adapter's current order, which reflects any drags. With no adapter the list is
        // null and saveFeatures stores nothing.
        saveFeatures(menuAdapter?.data?.filterIsInstance<FeatureMenuType>())
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun updateStateAlpha(isVisible: Boolean) {
        // For example, false gives 0.5. If there is no state yet, one with no views is created, so
        // applyConfig picks the value up the next time it binds SWITCH.
        val alpha = if (isVisible) 1f else 0.5f
        val state = stateLiveData.value ?: DragViewState(alpha, null, null)
        state.alpha = alpha
        stateLiveData.value = state
    }

    fun onItemClick(view: View) {
        // A view without a feature tag gives null and falls into the else branch, which only logs.
        val feature = view.tag as? FeatureMenuType?
        ServerManager.logDebug(msg = "分发点击：$feature")
        when (feature) {
            FeatureMenuType.SWITCH -> onSwitch?.invoke()
            FeatureMenuType.REBOOT -> onReboot?.invoke()
            FeatureMenuType.UPLOAD -> {
                // Matches the dimming in applyConfig: on an iOS card type, UPLOAD clicks are
                // dropped.
                if (!BusinessKit.instance.isIosCardType(cardType)) {
                    onUpload?.invoke()
                }
            }

            FeatureMenuType.SCREENSHOT -> onScreenshot?.invoke()
            else -> {
                ServerManager.logInfo("yunMobile feature-view: 请补充新增类型的点击处理")
            }
        }
    }

    /**
     * Also used when the cache read throws or returns nothing.
     */
    private fun defaultFeatures(): List<FeatureMenuType> {
        return listOf(
            FeatureMenuType.SWITCH,
            FeatureMenuType.REBOOT,
            FeatureMenuType.UPLOAD,
            FeatureMenuType.SCREENSHOT,
        )
    }

    fun enterEditMode() {
        this.editMode = true
    }

    private fun saveFeatures(features: List<FeatureMenuType>?) {
        ServerManager.logInfo("yunMobile drag-delegate save edit-mode:${features}")
        // An empty or null list is not written, so the previously saved order stays in place.
        if (features.isNullOrEmpty()) return
        try {
            KeyValueCache.getInstance().putList(featureConfKey, features)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception from the cache read is logged, and the default order is used instead.
     */
    private fun loadFeatures(): List<FeatureMenuType> {
        var featureTypes: List<FeatureMenuType>? = null
        try {
            featureTypes = KeyValueCache.getInstance().getList(featureConfKey)
        } catch (e: Exception) {
            e.printStackTrace()
            ServerManager.logInfo("yunMobile feature-view mmkv-parse fail:${e.message}")
        }
        if (featureTypes.isNullOrEmpty()) {
            return defaultFeatures()
        }
        return featureTypes
    }

    /**
     * Each constant pairs an icon with a label. Both the fixed views in applyConfig and the grid
     * items in FeatureMenuTypeBinder draw from them.
     */
    enum class FeatureMenuType(@param:DrawableRes val imageRes: Int, @param:StringRes val textRes: Int) {
        SWITCH(
            R.drawable.ic_menu_device_switch,
            CommonRes.string.menu_control_switch
        ),
        REBOOT(
            R.drawable.ic_menu_device_restart,
            CommonRes.string.restart
        ),
        UPLOAD(
            R.drawable.ic_menu_device_upload,
            CommonRes.string.upload
        ),
        SCREENSHOT(
            R.drawable.ic_menu_device_screenshot,
            CommonRes.string.screen_capture
        );
    }

    /**
     * item view state
     */
    class DragViewState(var alpha: Float, var imageView: ImageView?, var textView: TextView?)

    /**
     * Registers a binder only for FeatureMenuType, so those are the only items the grid can show.
     * Implementing DraggableModule supplies the draggableModule that setup configures.
     */
    class MenuDragAdapter(isLand: Boolean) :
        BaseBinderAdapter(), DraggableModule {
        init {
            addItemBinder(
                FeatureMenuType::class.java,
                FeatureMenuTypeBinder(isLand),
                null
            )
        }

        /**
         * Returns the default drag module unchanged.
         */
        override fun addDraggableModule(adapter: BaseQuickAdapter<*, *>): DragModule {
            return super.addDraggableModule(adapter)
        }
    }

    class FeatureMenuTypeBinder(private val isLand: Boolean) :
        QuickViewBindingItemBinder<FeatureMenuType, ItemListPopLeftMenuDragBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemListPopLeftMenuDragBinding {
            return ItemListPopLeftMenuDragBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            holder: QuickViewBindingItemBinder.BinderVBHolder<ItemListPopLeftMenuDragBinding>,
            data: FeatureMenuType
        ) {
            // Every item shows its icon and the corner view. The label is shown and filled only in
            // landscape and is hidden in portrait.
            holder.viewBinding.apply {
                itemListDragIco.setImageResource(data.imageRes)
                showView(itemListDragIco)
                showView(itemListDragCorner)
                if (isLand) {
                    showView(itemListDragText)
                    itemListDragText.text = context.getString(data.textRes)
                } else {
                    hideView(itemListDragText)
                }
            }
        }
    }
}
