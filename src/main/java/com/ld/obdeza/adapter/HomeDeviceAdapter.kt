/*
 * Binds device records to a RecyclerView in one of two forms: a large portrait card (view type 0,
 * used when layoutStyle is 1) or a compact list cell (view type 1 for any other style). setItems
 * swaps in new data in one of three ways. A first load goes in directly. With lifecycleScope set,
 * a diff runs on a background coroutine and is applied on the main thread. Otherwise the base
 * adapter's diff path is used, and the layout manager's saved scroll state is restored afterwards.
 * The full convert works out and caches card sizes from the RecyclerView's measured size, then
 * hands the card to bindStatusOverlay and bindDeviceInfo; list cells are bound inline with
 * per-style sizes. The payload convert refreshes only the status overlay, background image and,
 * for style 1, the device info. All size caches are mutable fields: resetSizes clears them, and
 * they are refilled lazily by initCardSize and initDimensions during binding.
 */
package com.ld.obdeza.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import app.buy.price.GridSizeConfig
import card.RoundRectOutlineProvider
import com.blankj.utilcode.util.CacheDiskUtils
import com.bumptech.glide.Glide
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.cloudsdk.entity.Size
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.common.R as CommonR
import com.ld.obdeza.view.ScreenImageView
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView
import app.config.KeyValueStore
import app.util.BusinessKit
import app.util.DeviceGroupChecker
import app.devicelist.DeviceCacheViewModel
import diff.DiffListener
import image.ImageLoader
import app.log.ServiceLocator
import login.LoginManager2
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.device4.TextStyler
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * 首页设备列表适配器
 */
class HomeDeviceAdapter() :
        BaseDisposable<PhoneRsp.RecordsBean>(R.layout.item_phone_view) {

    /**
     * DiffUtil 回调
     * 注意：只比较数据内容字段，不包含任何 View/Context/缩放相关字段
     */
    class DiffCallback : DiffUtil.ItemCallback<PhoneRsp.RecordsBean>() {
        /**
         * Only the fields listed here count as content. An item that differs only in other fields,
         * such as bg, icon, lenderUid or the status flags read in convert, is treated as
         * unchanged, so a diff will not rebind it.
         */
        override fun areContentsTheSame(
            oldItem: PhoneRsp.RecordsBean,
            newItem: PhoneRsp.RecordsBean
        ): Boolean {
            // 只比较「数据内容」，不包含 Context/View/缩放相关字段
            return oldItem.deviceStatus == newItem.deviceStatus &&
                    oldItem.useStatus == newItem.useStatus &&
                    oldItem.maintainStatus == newItem.maintainStatus &&
                    oldItem.maintainRenew == newItem.maintainRenew &&
                    oldItem.remainTime == newItem.remainTime &&
                    oldItem.alias == newItem.alias &&
                    oldItem.note == newItem.note &&
                    oldItem.root == newItem.root &&
                    oldItem.deviceGroupId == newItem.deviceGroupId &&
                    oldItem.area == newItem.area &&
                    oldItem.endTime == newItem.endTime &&
                    oldItem.ipVipType == newItem.ipVipType
        }

        /**
         * Rows are matched by deviceId alone, so two records with the same deviceId are treated as
         * one row that moved or changed rather than as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: PhoneRsp.RecordsBean, newItem: PhoneRsp.RecordsBean): Boolean {
            return oldItem.deviceId == newItem.deviceId
        }
    }

    /**
     * One instance serves two paths. It is installed for the base adapter's diff in init, and
     * setItems' coroutine diff delegates its content check to it, so both paths apply the same
     * content rule.
     */
    private val diffCallback = DiffCallback()

    // 关键词
    var keywordHolder: DeviceCacheViewModel? = null
    
    // 协程作用域
    var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * setItems cancels the job held here before launching a new one, so at most one coroutine diff
     * started by this adapter is live at a time.
     */
    var updateJob: Job? = null // 新数据到来时取消上一次计算

    /**
     * Registration of click ids and the diff callback happens once at construction, before any
     * data is set.
     */
    init {

        // Taps on these views are reported as child clicks: the exit button, the bottom bar, both
        // remaining-time views and the maintenance block. Ids missing from the layout of a given
        // view type simply never fire.
        addChildClickViewIds(R.id.exit, R.id.rl_bottom, R.id.remain_time, R.id.rtv_remain_time, R.id.cl_maintain)
        val imageWidth = 36000 * 0.01
        val imageHeight = 64000 * 0.01
        val gridLayoutSize = Size()
        gridLayoutSize.width = imageWidth.toInt()
        gridLayoutSize.height = imageHeight.toInt()
        // Needed by setDiffNewData in setItems, which relies on the callback installed here.
        setDiffCallback(diffCallback)
    }

    /**
     * Shows the cached screenshot behind a device. actualImageWidth and actualImageHeight only
     * choose the corner radius; they do not size the image.
     */
    private fun bindLoadBackground(
        deviceListInfo: PhoneRsp.RecordsBean,
        img1: ScreenImageView?,
        actualImageWidth: Int,
        actualImageHeight: Int
    ) {
        // bg is filled lazily from the disk cache and then kept on the record, so later binds skip
        // the disk read. The status branches set bg back to null, which forces a fresh read the
        // next time the device is shown normally.
        if (deviceListInfo.bg == null) {
            // The key joins the logged-in uid and the deviceId with an underscore. For example,
            // uid 12 and deviceId 345 give "12_345", so each user sees only screenshots cached
            // under their own uid.
            val blurKey = LoginManager2.getInstance().getUid()
                .toString() + "_" + deviceListInfo.deviceId
            deviceListInfo.bg = CacheDiskUtils.getInstance().getBytes(blurKey)
        }
        // When nothing is cached under the key, bg stays null and the placeholder set by the
        // caller remains visible.
        deviceListInfo.bg?.let {
            if (img1 == null) {
                return
            }
            // 传入尺寸与卡片缓存尺寸一致时使用卡片圆角，否则使用 5dp
            showDownsampledImage(
                deviceListInfo,
                img1,
                if (cardWidth > 0 && cardHeight > 0 &&
                    actualImageWidth == cardWidth && actualImageHeight == cardHeight
                ) {
                    // cornerRadius stays 0 until initDimensions has run, so it is called before
                    // the value is read.
                    initDimensions()
                    cornerRadius
                } else {
                    // This 5dp branch is taken for list cells, whose rl_pic size comes from
                    // getCardSize, and for cards whose size is not yet computed (cardWidth 0).
                    AutoSizeUtils.dp2px(context, 5f)
                }
            )
        }
    }

    /**
     * 更新数据
     * 
     * 有 lifecycleScope 时在后台线程计算 DiffUtil，主线程应用结果
     */
    fun setItems(items: List<PhoneRsp.RecordsBean>?) {
        // On the first load there is nothing to diff against, so the list is set directly. No
        // scroll state is saved or restored, and a null items is passed through as-is.
        if (data.isEmpty()) {
            // 首次加载
            setList(items)
            return
        }
        
        // 保存滚动位置（在主线程）
        val layoutManager = recyclerViewOrNull?.layoutManager
        // The scroll state is captured before any data change, so the restore steps below return
        // the list to this position once the new rows are in.
        val state = layoutManager?.onSaveInstanceState()
        
        // 0️⃣ null 安全
        val newList = items?.toMutableList() ?: run {
            // A null list leaves the current data untouched; only the saved state is reapplied.
            if (state != null && layoutManager != null) {
                layoutManager.onRestoreInstanceState(state)
            }
            return
        }
        
        // 1️⃣ 创建旧数据副本
        val oldList = data.toList()
        // 2️⃣ 在后台线程计算 DiffUtil （使用 lifecycleScope 管理）
        val scope = lifecycleScope
        // Without a lifecycle scope there is no place to run a cancellable background job, so the
        // else branch below takes over.
        if (scope != null) {
            updateJob?.cancel()
            // Dispatchers.Default keeps calculateDiff off the main thread. The job is tied to
            // lifecycleScope, so it is cancelled along with that lifecycle.
            updateJob = scope.launch(Dispatchers.Default) {
                val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getNewListSize() = newList.size
                    override fun getOldListSize() = oldList.size

                    // Positions index the two snapshots: oldItemPosition into oldList and
                    // newItemPosition into newList. Nothing here reads the adapter's live data.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = oldList[oldItemPosition]
                        val newItem = newList[newItemPosition]
                        return diffCallback.areContentsTheSame(oldItem, newItem)
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = oldList[oldItemPosition]
                        val newItem = newList[newItemPosition]
                        // This is the same identity rule as DiffCallback.areItemsTheSame, repeated
                        // here because DiffUtil.Callback works with positions rather than items.
                        return oldItem.deviceId == newItem.deviceId
                    }
                })
                
                // 3️⃣ 在主线程应用结果
                withContext(Dispatchers.Main) {
                    // If the adapter was detached from its RecyclerView while the diff ran, the
                    // result is dropped and data keeps the old list.
                    if (recyclerViewOrNull == null) {
                        // RecyclerView 已解绑，直接返回
                        return@withContext
                    }
                    
                    // Checked again here on the main thread rather than before launching, because
                    // the empty view or the data may have changed while the diff ran.
                    val shouldUseNotify = shouldSkipDiff()
                    
                    if (shouldUseNotify) {
                        // 直接替换数据
                        setNewInstance(newList)
                    } else {
                        // 应用 DiffUtil 结果
                        result.dispatchUpdatesTo(DiffListener(this@HomeDeviceAdapter))
                        // Once the updates are dispatched, the adapter holds the mutable copy
                        // newList, which it owns from here on.
                        data = newList
                    }
                    
                    // 恢复滚动位置
                    if (state != null && layoutManager != null) {
                        // The restore happens after the new data is in place, so the list returns
                        // to where it was before the update.
                        layoutManager.onRestoreInstanceState(state)
                    }
                }
            }
        } else {
            // 没有 lifecycleScope 时使用 DiffDispatcher
            // 完成后执行的动作
            val postAction = Runnable {
                // The state and layoutManager captured above are used here, so this action
                // reapplies the position saved before any change.
                if (state != null && layoutManager != null) {
                    layoutManager.onRestoreInstanceState(state)
                }
            }
            
            // The same skip rule as the coroutine path, checked synchronously because no
            // background work happens in this branch.
            if (shouldSkipDiff()) {
                // 直接替换数据
                setNewInstance(newList)
                postAction.run()
                return
            }
            
            // 交给 BaseQuickAdapter 的后台 diff 计算
            setDiffNewData(newList)
            // postAction runs synchronously, right after setDiffNewData returns.
            postAction.run()
        }
    }

    /**
     * A diff is pointless while the empty view stands in for the list or nothing is shown yet:
     * the new list then simply replaces the data.
     */
    private fun shouldSkipDiff(): Boolean = hasEmptyView() || data.isEmpty()

    /**
     * 绑定设备信息
     * 包括：设备名称、图标、授权状态、底部栏背景色等
     */
    private fun bindDeviceInfo(
        holder: BaseViewHolder,
        deviceListInfo: PhoneRsp.RecordsBean,
        tvName: RTextView?,
        ivVip: ImageView?,
        bottomContainer: RRelativeLayout?
    ) {
        // line_bottom is the card's bottom strip; it is sized here to match the card width and the
        // cached bar height.
        val root = holder.getViewOrNull<LinearLayout>(R.id.line_bottom)
        val lp = root?.layoutParams as? LinearLayout.LayoutParams
        // Fills bottomBarHeight on first use; before this call it is 0.
        initDimensions()
        val bottomHAny = bottomBarHeight
        
        if (root != null) {
            root.visibility = View.VISIBLE
        }
        
        // lp is null when line_bottom is missing or its parent is not a LinearLayout, and then no
        // sizing is applied.
        if (lp != null) {

            // 确保 line_bottom 的宽度与卡片一致
            if (cardWidth > 0) {
                // A cardWidth of 0 means the card size is not computed yet, and the strip keeps
                // its current width.
                lp.width = cardWidth
            }

            // 设置底部条高度
            if (lp.height != bottomHAny) {
                lp.height = bottomHAny
            }
            
            // 应用布局参数
            root?.layoutParams = lp

        }

        // 名称：备注 > 别名 > 默认名称
        val note = deviceListInfo.note.orEmpty()
        val alias = deviceListInfo.alias.orEmpty()
        // Title priority, for example: note "" and alias "Work" give "Work". With both empty, the
        // title is the my_device2 string, a hyphen and the deviceId, such as "…-345".
        val title = if (!TextUtils.isEmpty(note)) {
            note
        } else if (!TextUtils.isEmpty(alias)) {
            alias
        } else {
            "${context.getString(CommonR.string.my_device2)}-${deviceListInfo.deviceId}"
        }
        val keyword = keywordHolder?.keyword
        // The match is case-sensitive, and a blank or absent keyword shows plain text.
        // Pattern.quote makes the keyword match literally, so "a.b" highlights only "a.b", never
        // "axb".
        if (keyword.isNullOrBlank() || !title.contains(keyword)) {
            tvName?.text = title
        } else {
            val highlighted = TextStyler.highlightText(
                ContextCompat.getColor(context, CommonR.color.color_FFB83D),
                title,
                Pattern.quote(keyword)
            )
            tvName?.setText(highlighted, TextView.BufferType.SPANNABLE)
        }
        //图标
        if (ivVip != null) {
            BusinessKit.bindDeviceIcon(deviceListInfo, ivVip)
        }


        // remainTime is divided by 24*60 and the result truncated. For example, 4000 gives 2,
        // which selects the under-3 branch below; 4320 gives exactly 3, which does not.
        val remainTime = (deviceListInfo.remainTime / (24 * 60)).toInt()

        val bottomBg = bottomContainer?.helper

        // Below 3 the divider is always hidden and the bar gets the first color. Otherwise the
        // divider shows only when isSysMaintainComing is true, and the bar gets the second color.
        if (remainTime < 3) {
            holder.setGone(R.id.viewDivider, true)
            bottomBg?.setBackgroundColorNormal(
                Color.parseColor(
                    "#CCFF3D00"
                )
            )
        } else {
            holder.setGone(R.id.viewDivider, !deviceListInfo.isSysMaintainComing)
            // 设置底部条背景色
            bottomBg?.setBackgroundColorNormal(
                Color.parseColor(
                    "#B3000000"
                )
            )
        }

        //时间
        val tvLpTime = holder.getView<TextView>(R.id.remain_time)
        TextStyler.setRemainingTime(context, tvLpTime, deviceListInfo.remainTime)

        val llAuthorize = holder.getView<RLinearLayout>(R.id.rl_authorize)
        val ivAuthorizeIcon1 = holder.getView<ImageView>(R.id.ig_authorize)



        // 显示设备授权状态与图标
        //出租中
        var lenderStatus = false
        // Lent-out status is taken from useStatus alone, and it wins over the borrowed check
        // below.
        if (DeviceGroupChecker.isLentOut(deviceListInfo.useStatus)) {
            lenderStatus = true
        } else {
            lenderStatus = false
        }

        // For a lent-out device the badge gets the green tint, the share-with-friends icon and the
        // auth_authorize text.
        if (lenderStatus) {
            //出租中
            if (llAuthorize != null &&
                llAuthorize.getHelper() != null
            ) {
                llAuthorize.getHelper()
                    .setBackgroundColorNormal(
                        ContextCompat.getColor(
                            BaseApplication.getInstance(),
                            CommonR.color.color_37D087
                        )
                    )
            }
            ivAuthorizeIcon1?.setImageResource(R.mipmap.ic_share_with_friends_new)
            holder.setText(
                R.id.tv_authorize,
                context.getString(CommonR.string.auth_authorize)
            )
        } else {

            // The borrowed branch is taken when isBorrowed matches the current user or whenever
            // lenderUid is non-null. If neither holds, the badge keeps whatever a recycled holder
            // last set.
            var lendStatus = false
            //已借用
            if (DeviceGroupChecker.isBorrowed(currentUserId, deviceListInfo.lenderUid
            ) || deviceListInfo.lenderUid != null
            ) {
                lendStatus = true
            } else {
                lendStatus = false
            }
            if (lendStatus) {
                //已借用
                if (llAuthorize != null &&
                    llAuthorize.getHelper() != null
                ) {
                    llAuthorize.getHelper()
                        .setBackgroundColorNormal(
                            ContextCompat.getColor(
                                BaseApplication.getInstance(),
                                CommonR.color.color_FF9C40
                            )
                        )
                }

                ivAuthorizeIcon1?.setImageResource(R.mipmap.ic_share_with_me_new)
                holder.setText(
                    R.id.tv_authorize,
                    context.getString(CommonR.string.auth_authorized)
                )
            }
        }
        // 控制授权标识的显示/隐藏
        holder.setGoneWithOldVersion(
            R.id.rl_authorize,
            DeviceGroupChecker.isLentOut(deviceListInfo.useStatus) ||
                    DeviceGroupChecker.isBorrowed(currentUserId, deviceListInfo.lenderUid)
        )
    }

    /**
     * 绑定状态相关的覆盖层显示
     * 包括：重启、重置、数据优化、维护、故障等状态的文本显示和背景图片
     */
    private fun bindStatusOverlay(
        holder: BaseViewHolder,
        deviceListInfo: PhoneRsp.RecordsBean,
        tvTipTitle: TextView?,
        tvTipSubtitle: TextView?,
        tvTipSubtitle2: TextView?,
        img: ScreenImageView?
    ) {
        // The states are checked in a fixed order: resetting, restarting, data recovering,
        // maintaining, faulting. Only the first true one is shown. Each state branch clears bg, so
        // the cached screenshot is read again once the device is back to normal.
        if (deviceListInfo.isResetting) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_restart,
                img
            )
            tvTipTitle?.text = context.getString(CommonR.string.device_reset_status)
            tvTipSubtitle?.text = context.getString(CommonR.string.device_reset_timeout_status)
            tvTipSubtitle2?.text = context.getString(CommonR.string.device_reset_timeout_status2)
            tvTipTitle?.visibility = View.VISIBLE
            tvTipSubtitle?.visibility = View.VISIBLE
            tvTipSubtitle2?.visibility = View.VISIBLE
            deviceListInfo.bg = null
        } else if (deviceListInfo.isRestarting) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_restart,
                img
            )
            tvTipTitle?.text = context.getString(CommonR.string.device_restart_status)
            tvTipSubtitle?.text = context.getString(CommonR.string.device_restart_timeout_status)
            tvTipSubtitle2?.text = context.getString(CommonR.string.device_restart_timeout_status2)
            tvTipTitle?.visibility = View.VISIBLE
            tvTipSubtitle?.visibility = View.VISIBLE
            tvTipSubtitle2?.visibility = View.VISIBLE
            deviceListInfo.bg = null
        } else if (deviceListInfo.isDataRecovering) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_restore,
                img
            )
            tvTipTitle?.text = context.getString(CommonR.string.device_optimize_status)
            tvTipSubtitle?.text = context.getString(CommonR.string.device_optimize_timeout_status)
            tvTipSubtitle2?.text = context.getString(CommonR.string.device_optimize_timeout_status2)
            tvTipTitle?.visibility = View.VISIBLE
            tvTipSubtitle?.visibility = View.VISIBLE
            tvTipSubtitle2?.visibility = View.VISIBLE
            deviceListInfo.bg = null
        } else if (deviceListInfo.isSysMaintaining) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_maintain,
                img
            )
            // A non-empty maintainInfo from the record replaces the generic maintenance title.
            tvTipTitle?.text = if (TextUtils.isEmpty(deviceListInfo.maintainInfo))
                context.getString(CommonR.string.device_maintain_status) else deviceListInfo.maintainInfo
            tvTipSubtitle?.text = context.getString(CommonR.string.device_notice_facebook_status)
            tvTipSubtitle2?.text = context.getString(CommonR.string.device_notice_facebook_status2)
            tvTipTitle?.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the first subtitle's space, so the second subtitle
            // stays in the same position as in the other states.
            tvTipSubtitle?.visibility = View.INVISIBLE
            tvTipSubtitle2?.visibility = View.VISIBLE
            deviceListInfo.bg = null
        } else if (deviceListInfo.isFaulting) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_fault,
                img
            )
            tvTipTitle?.text =
                context.getString(CommonR.string.device_device_fail_notice_facebook_status)
            tvTipSubtitle?.text =
                context.getString(CommonR.string.device_device_fail_sub_notice_facebook_status)
            tvTipSubtitle2?.text =
                context.getString(CommonR.string.device_device_fail_sub_notice_facebook_status2)
            tvTipTitle?.visibility = View.VISIBLE
            tvTipSubtitle?.visibility = View.VISIBLE
            tvTipSubtitle2?.visibility = View.VISIBLE
            deviceListInfo.bg = null
        } else {
            tvTipTitle?.visibility = View.GONE
            tvTipSubtitle?.visibility = View.GONE
            tvTipSubtitle2?.visibility = View.GONE
            // The placeholder is set first, so it remains when the device is not LDYun or when no
            // screenshot is cached.
            img?.setImageResource(CommonR.drawable.bg_phone_error_round)
            
            // 没有特殊状态时，显示维护提示并加载背景
            val maintenanceContainer =
                holder.getView<RConstraintLayout>(R.id.maintenance_container)
            
            // Only LDYun devices get the maintenance strip and the cached background; other
            // devices keep the placeholder.
            if (deviceListInfo.isLDYun()) {
                if (maintenanceContainer?.helper != null) {
                    maintenanceContainer.helper.setBackgroundColorNormal(Color.parseColor("#B3000000"))
                }
                holder.setGone(
                    R.id.maintenance_container,
                    !deviceListInfo.isSysMaintainComing
                )
                // The divider follows the same maintenance-coming flag as the strip. This
                // overrides the value bindDeviceInfo set when remaining days are 3 or more,
                // because bindDeviceInfo runs after this method in convert.
                holder.setGone(R.id.viewDivider, !deviceListInfo.isSysMaintainComing)
                holder.setText(R.id.tv_pv_maintenance_info, CommonR.string.device_maintaining_tips)
                // Passing the cached card size makes bindLoadBackground pick the card's corner
                // radius whenever the size is already computed.
                bindLoadBackground(deviceListInfo, img, cardWidth, cardHeight)

            }
        }
    }

    /**
     * 绑定状态文本和图片（用于列表风格）
     */
    private fun bindStatusText(
        tvTipTitle: TextView?,
        deviceListInfo: PhoneRsp.RecordsBean,
        img: ScreenImageView?
    ) {
        // The list form of bindStatusOverlay: the same state order, but only a title is shown.
        // There is no fallback branch, so callers must hide the title themselves and clear bg when
        // no state is set.
        if (deviceListInfo.isResetting) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_restart,
                img
            )
            tvTipTitle?.text = context.getString(CommonR.string.device_resetting)
            tvTipTitle?.visibility = View.VISIBLE
        } else if (deviceListInfo.isRestarting) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_restart,
                img
            )
            tvTipTitle?.text = context
                .getString(CommonR.string.device_restarting)
            tvTipTitle?.visibility = View.VISIBLE
        } else if (deviceListInfo.isDataRecovering) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_restore, img
            )
            tvTipTitle?.text = context.getString(CommonR.string.device_recovering)
            tvTipTitle?.visibility = View.VISIBLE
        } else if (deviceListInfo.isSysMaintaining) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_maintain,
                img
            )
            tvTipTitle?.text = if (TextUtils.isEmpty(deviceListInfo.maintainInfo))
                context
                    .getString(CommonR.string.device_maintaining) else deviceListInfo.maintainInfo
            tvTipTitle?.visibility = View.VISIBLE
        } else if (deviceListInfo.isFaulting) {
            ImageLoader.loadResource(
                context,
                R.mipmap.bg_fault,
                img
            )
            tvTipTitle?.text = context
                .getString(CommonR.string.device_faulting)
            tvTipTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * 清除尺寸缓存
     */
    fun resetSizes() {
        // Zero and -1 are the "not known" values the size checks in convert and initCardSize test
        // for. After this call, the next card bind recomputes everything from the RecyclerView
        // size.
        cardWidth = 0
        cardHeight = 0
        measuredWidth = -1
        measuredHeight = -1
        // Clearing sizePending does not cancel a post already queued in convert; that post still
        // runs notifyDataSetChanged.
        sizePending = false
        lastWidth = -1
        lastHeight = -1
        lastItemCount = -1

        // Forces initDimensions to convert the dp values again and a new outline provider to be
        // built, so cached pixel values are not carried across a reset.
        dimensionsReady = false
        outlineProvider = null
    }
    
    // 布局风格：1 为大卡片，3、4 及其他为列表
    var layoutStyle: Int = 3
    /**
     * -1 until the owner sets it; it is passed to DeviceGroupChecker.isBorrowed on every bind.
     */
    var currentUserId: Int = -1 // 当前用户 id

    /** 当前展示的分组 id, set by the home list when a group's first page replaces the data */
    var groupId: Int = -1

    /**
     * 初始化卡片尺寸（在图片加载前调用）
     */
    private fun initCardSize() {
        // 如果尺寸已经设置，不重复初始化
        if (cardWidth > 0 && cardHeight > 0) {
            // Keeps a size already computed from the RecyclerView. Otherwise the fallback below is
            // 252dp wide and 448dp tall (252 × 16 / 9).
            return
        }
        // 固定宽度
        cardWidth = AutoSizeUtils.dp2px(context, 252f)
        // 按 9:16 计算高度
        cardHeight = AutoSizeUtils.dp2px(context, 252f * 16f / 9f)
    }
    
    /**
     * 初始化阴影、底部条、圆角等尺寸（只计算一次）
     */
    private fun initDimensions() {
        // Runs at most once until resetSizes clears dimensionsReady. Every reader of the five
        // fields calls this first, because they are 0 before it runs.
        if (dimensionsReady) return
        shadowElevation = AutoSizeUtils.dp2px(context, 8f)
        bottomBarHeight = AutoSizeUtils.dp2px(context, 20f)
        defaultTopMargin = AutoSizeUtils.dp2px(context, 5f)
        bottomPadding = AutoSizeUtils.dp2px(context, 12f)
        cornerRadius = AutoSizeUtils.dp2px(context, 8f)
        dimensionsReady = true
    }

    /**
     * 获取卡片尺寸
     */
    private fun getCardSize(holder: BaseViewHolder): Pair<Int, Int> {
        // Card rows return the cached card size. List rows return rl_pic's layout params, which
        // can be MATCH_PARENT (-1) or WRAP_CONTENT (-2), and a missing view gives 0. Because any
        // of these differs from the cached card size, bindLoadBackground then chooses the 5dp
        // radius.
        val viewType = getItemViewType(holder.layoutPosition)
        
        return if (viewType == 0) {
            Pair(cardWidth, cardHeight)
        } else {
            val rlPic = holder.getView<RRelativeLayout>(R.id.rl_pic)
            val lp = rlPic?.layoutParams
            Pair(lp?.width ?: 0, lp?.height ?: 0)
        }
    }

    /**
     * 开始设置数据
     *
     * 功能：
     * 1. 支持引导项显示
     * 2. 支持广告设备显示
     * 3. 支持设备状态显示（重置、重启、数据优化、维护、故障）
     * 4. 支持设备信息显示（名称、图标、剩余时间）
     * 5. 支持授权状态显示（出租、借用）
     */
    override fun convert(holder: BaseViewHolder, deviceListInfo: PhoneRsp.RecordsBean) {
        // The bound position is stored on the record, and the list branch compares it with the img
        // tag set below before loading images.
        deviceListInfo.position = holder.layoutPosition

        // View type 0 is the large card, which getDefItemViewType returns only when layoutStyle is
        // 1.
        if (getItemViewType(holder.layoutPosition) == 0) {
            initCardSize()
            val recyclerView = recyclerViewOrNull
            val parentWidth = recyclerView?.width ?: 0
            val parentHeight = recyclerView?.height ?: 0
            // 数据条数变化时重新计算尺寸
            val itemCount = data.size
            // The first bind sees lastItemCount -1 and skips this. After that, any change in
            // count, such as 5 to 6 items, discards the cached sizes.
            if (lastItemCount >= 0 && itemCount != lastItemCount) {
                resetSizes()
                initCardSize()
            }
            lastItemCount = itemCount
            // RecyclerView 尺寸变化时重新计算尺寸
            if (parentWidth > 0 && parentHeight > 0 && measuredWidth > 0 && measuredHeight > 0 &&
                (parentWidth != measuredWidth || parentHeight != measuredHeight)
            ) {
                resetSizes()
                initCardSize()
            }
            if (parentWidth > 0) {
                measuredWidth = parentWidth
            }
            if (parentHeight > 0) {
                measuredHeight = parentHeight
            }

            // Worked example: width 1080 and height 1500 give baseWidth 648 and height 648 × 16 /
            // 9 = 1152, which fits, so the card is 648 × 1152. With height 1000 and 135px
            // reserved, the height becomes 865 and the width 486.
            if (parentWidth > 0 && parentHeight > 0) {
                val baseWidth = parentWidth / 1.6666667f
                initDimensions()
                val shadowBottom =
                    holder.getViewOrNull<FrameLayout>(R.id.shadow_container)?.paddingBottom ?: shadowElevation
                val bottomLp =
                    holder.getViewOrNull<LinearLayout>(R.id.line_bottom)?.layoutParams as? LinearLayout.LayoutParams
                // A bar height already set on the layout params is used; otherwise, and for wrap
                // or match values (which are not positive), the cached bottomBarHeight applies.
                val barHeight = bottomLp?.height?.takeIf { it > 0 } ?: bottomBarHeight
                // 卡片下方占用的高度
                val reservedHeight =
                    shadowBottom + (bottomLp?.topMargin ?: defaultTopMargin) + barHeight + bottomPadding
                // 按 9:16 计算，高度超出时按可用高度缩小
                var targetWidth = baseWidth.toInt()
                var targetHeight = (targetWidth * 16f / 9f).toInt()
                if (targetHeight > parentHeight) {
                    // reservedHeight is subtracted only when the 9:16 height overflows. A negative
                    // reserve counts as 0, and the height is floored at 1.
                    targetHeight = maxOf(parentHeight - maxOf(reservedHeight, 0), 1)
                    targetWidth = (targetHeight * 9f / 16f).toInt()
                }
                // Both sides are clamped to between 1 and the parent size, so a card is never
                // zero-sized or wider than the list.
                cardWidth = minOf(maxOf(targetWidth, 1), parentWidth)
                cardHeight = minOf(maxOf(targetHeight, 1), parentHeight)
                // A successful computation clears the post bookkeeping, so a later unmeasured pass
                // may post again.
                sizePending = false
                lastWidth = -1
                lastHeight = -1
            } else if (recyclerView != null && !sizePending &&
                (parentWidth != lastWidth || parentHeight != lastHeight)
            ) {
                // RecyclerView 尚未测量，post 一次
                sizePending = true
                lastWidth = parentWidth
                lastHeight = parentHeight
                // The post runs after layout has given the RecyclerView a size.
                // notifyDataSetChanged then rebinds every row, and those binds take the
                // computation branch above.
                recyclerView.post {
                    // Measured now: the next bind computes the card size.
                    sizePending = false
                    notifyDataSetChanged()
                }
            }

            // 阴影与圆角轮廓
            val shadowContainer = holder.getViewOrNull<FrameLayout>(R.id.shadow_container)
            // The shadow comes from elevation and a rounded outline. clipToOutline is false, so
            // the shadow follows the rounded shape without clipping the card's children.
            if (shadowContainer != null) {
                initDimensions()
                val elevation = shadowElevation.toFloat()
                if (shadowContainer.elevation != elevation) {
                    shadowContainer.elevation = elevation
                }
                shadowContainer.clipToOutline = false
                val radius = cornerRadius.toFloat()
                // One provider is shared by all cards. It is built with the radius in effect at
                // the time and rebuilt only after resetSizes clears it.
                if (outlineProvider == null) {
                    outlineProvider = RoundRectOutlineProvider(radius)
                }
                shadowContainer.outlineProvider = outlineProvider
                // Shadow colors can only be set from API 28 onwards; older devices use the default
                // shadow color.
                if (Build.VERSION.SDK_INT >= 28) {
                    shadowContainer.outlineAmbientShadowColor = Color.BLACK
                    shadowContainer.outlineSpotShadowColor = Color.BLACK
                }
            }

            val rlContent: RRelativeLayout? = holder.getView<RRelativeLayout>(R.id.rl_content)
            val lineBottom = holder.getViewOrNull<LinearLayout>(R.id.line_bottom)
            if (lineBottom != null && lineBottom.visibility != View.VISIBLE) {
                lineBottom.visibility = View.VISIBLE
            }
            // The content's size is written into its existing layout params object, and the cast
            // requires a FrameLayout parent; any other parent skips the sizing.
            val contentLp = rlContent?.layoutParams as? FrameLayout.LayoutParams
            if (contentLp != null) {
                contentLp.width = cardWidth
                contentLp.height = cardHeight
            }
            val lineLp = lineBottom?.layoutParams as? LinearLayout.LayoutParams
            if (lineLp != null) {
                lineLp.width = cardWidth
                initDimensions()
                if (lineLp.height != bottomBarHeight) {
                    lineLp.height = bottomBarHeight
                }
                lineBottom?.layoutParams = lineLp
            }
            val tvAddDevice: TextView? = holder.getView<TextView>(R.id.tv_add_device)
            val addLp = tvAddDevice?.layoutParams as? RelativeLayout.LayoutParams
            if (addLp != null) {
                // The add-device label sits a third of the card height from the bottom, for
                // example 384px on a 1152px card.
                addLp.bottomMargin = (cardHeight * 0.33333334f).toInt()
            }
            val remainTimeTv: TextView? = holder.getView<TextView>(R.id.remain_time)
            remainTimeTv?.textSize = 10f

            val name: RTextView? = holder.getView<RTextView>(R.id.name)
            val vip: ImageView? = holder.getView<ImageView>(R.id.vip)
            val img = holder.getView<ScreenImageView>(R.id.img)
            val tipTitleTv: TextView? = holder.getView<TextView>(R.id.tip_title_tv)
            val tipSubtitleTv: TextView? = holder.getView<TextView>(R.id.tip_subtitle_tv)
            val tipSubtitle2Tv: TextView? = holder.getView<TextView>(R.id.tip_subtitle2_tv)
            val bottomContainer: RRelativeLayout? = holder.getView<RRelativeLayout>(R.id.rl_bottom)
            holder.getView<RConstraintLayout>(R.id.maintenance_container)
            val tvHomeTips: TextView? = holder.getView<TextView>(R.id.tv_home_tips)
            val homeTips: View? = holder.getView<View>(R.id.cl_home_tips)
            val homeTipsArrow: View? = holder.getView<View>(R.id.view_home_tips_arrow)
            // The tag records the position this image view was bound for, so the list branch can
            // check that an image still belongs to the row it is loading for.
            img.setTag(R.id.glide_key_id, holder.layoutPosition)
            // Hidden by default on every bind, because holders are recycled; bindStatusOverlay
            // shows it again only for LDYun devices with maintenance coming.
            holder.setGone(R.id.maintenance_container, true)

            // 首页提示：剩余不足一天提示续费，否则按设置提示
            val showSettingTips = KeyValueStore.getInstance().getBoolean("home_setting_tips", true)
            // The renew tip wins. For example, a remainTime of 1000 (under 1440) with
            // clickRenewBtn false shows the renew tip. Otherwise the settings tip shows while the
            // home_setting_tips flag is true, which is the default when the flag is unset.
            val lessThanOneDay = deviceListInfo.remainTime < 1440L
            val isGuide = deviceListInfo.isGuide
            if (!isGuide && lessThanOneDay && !deviceListInfo.clickRenewBtn) {
                homeTips?.visibility = View.VISIBLE
                tvHomeTips?.setText(CommonR.string.renew)
                tvHomeTips?.setBackgroundResource(R.drawable.bg_home_tips)
                homeTipsArrow?.setBackgroundResource(R.drawable.bg_home_tips_arrow)
            } else if (!isGuide && showSettingTips) {
                homeTips?.visibility = View.VISIBLE
                tvHomeTips?.setText(CommonR.string.home_tips)
                tvHomeTips?.setBackgroundResource(R.drawable.bg_home_tips_normal)
                homeTipsArrow?.setBackgroundResource(R.drawable.bg_home_tips_arrow_normal)
            } else {
                homeTips?.visibility = View.GONE
            }

            //引导
            if (deviceListInfo.isGuide) {
                tipTitleTv?.visibility = View.GONE
                tipSubtitleTv?.visibility = View.GONE
                tipSubtitle2Tv?.visibility = View.GONE
                vip?.visibility = View.GONE
                holder.setVisible(R.id.exit, false)
                bottomContainer?.visibility = View.GONE
                holder.setGoneWithOldVersion(R.id.rl_authorize, false)
                name?.visibility = View.INVISIBLE
                when (deviceListInfo.cardPosition) {
                    0 -> {
                        ImageLoader.loadResource(context, R.drawable.bg_newbie_offer, img)
                        tvAddDevice?.visibility = View.GONE
                    }
                    1 -> {
                        // The previous image is cleared before loading, so a recycled holder does
                        // not briefly show another device's screenshot.
                        img.setImageResource(0)
                        ImageLoader.load(context, R.drawable.ic_bg_buy, img)
                        tvAddDevice?.visibility = View.VISIBLE
                        tvAddDevice?.text = context.getString(CommonR.string.purchase_device)
                    }
                }
                return
            }

            tvAddDevice?.visibility = View.GONE
            name?.visibility = View.VISIBLE
            // Ad cards show the note as their name and load the icon as the picture, with the exit
            // button visible; the status overlay and device info are not bound.
            if (deviceListInfo.isAD) {
                tipTitleTv?.visibility = View.GONE
                tipSubtitleTv?.visibility = View.GONE
                tipSubtitle2Tv?.visibility = View.GONE
                bottomContainer?.visibility = View.GONE
                name?.text = deviceListInfo.note
                ImageLoader.loadImage(context, deviceListInfo.icon, img)
                holder.setVisible(R.id.exit, true)
                return
            }
            holder.setVisible(R.id.exit, false)
            bottomContainer?.visibility = View.VISIBLE
            // The order matters: the overlay sets the divider first, and bindDeviceInfo then
            // overrides the divider from remaining days.
            bindStatusOverlay(holder, deviceListInfo, tipTitleTv, tipSubtitleTv, tipSubtitle2Tv, img)
            bindDeviceInfo(holder, deviceListInfo, name, vip, bottomContainer)
            return
        }

        // 列表风格的图标与文字尺寸（只计算一次）
        if (!textSizesReady) {
            AutoSizeUtils.dp2px(context, 14f)
            AutoSizeUtils.dp2px(context, 12f)
            AutoSizeUtils.dp2px(context, 8f)
            AutoSizeUtils.dp2px(context, 5f)
            AutoSizeUtils.dp2px(context, 3f)
            AutoSizeUtils.dp2px(context, 2f)
            largeIconSize = AutoSizeUtils.dp2px(context, 32f)
            mediumIconSize = AutoSizeUtils.dp2px(context, 30f)
            smallIconSize = AutoSizeUtils.dp2px(context, 26f)
            largeTextSize = AutoSizeUtils.sp2px(context, 10f)
            mediumTextSize = AutoSizeUtils.sp2px(context, 9f)
            smallTextSize = AutoSizeUtils.sp2px(context, 8f)
            textSizesReady = true
        }

        holder.getView<RRelativeLayout>(
            R.id.rl_pic
        )

        val tip_title_tv: TextView? = holder.getView<TextView>(
            R.id.tip_title_tv
        )
        val maintenanceText: TextView? = holder.getView<TextView>(
            R.id.maintenance_text
        )
        val img = holder.getView<ScreenImageView>(R.id.img)
        val name: RTextView? = holder.getView<RTextView>(R.id.name)
        val vip: ImageView? = holder.getView<ImageView>(R.id.vip)
        val rtv_remain_time: RTextView? = holder.getView<RTextView>(R.id.rtv_remain_time)
        val ig_authorize: ImageView? = holder.getView<ImageView>(R.id.ig_authorize_icon)

        // Both maintenance views start hidden on every list bind, because holders are recycled;
        // the state branches below reveal them again.
        holder.setGone(R.id.maintenance_container, true)
        holder.setGone(R.id.cl_maintain, true)

        img.setTag(R.id.glide_key_id, holder.layoutPosition)

        val style = layoutStyle
        // Style 3 cells use a 10sp status title; every other list style uses 8sp.
        tip_title_tv?.textSize = if (style == 3) 10f else 8f

        //引导
        if (deviceListInfo.isGuide) {
            maintenanceText?.visibility = View.GONE
            tip_title_tv?.visibility = View.GONE
            vip?.visibility = View.GONE
            rtv_remain_time?.visibility = View.GONE

            // 显示文本
            name?.visibility = View.VISIBLE
            name?.text = context.getString(CommonR.string.purchase_device)
            val textSize = when (style) {
                3 -> 12f
                4 -> 10f
                else -> 8f
            }
            name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            // Only guide entries with cardPosition 1 load the purchase image, and only when the
            // img tag still matches the record's position.
            if (deviceListInfo.cardPosition == 1 &&
                deviceListInfo.position == ((img.getTag(R.id.glide_key_id) as? Int) ?: -1)
            ) {
                ImageLoader.load(context,
                    R.drawable.ic_bg_buy, img
                )
            }
            holder.setGone(R.id.ig_authorize_icon, true)
            return
        }

        // Ad cells show a "close" label in the remaining-time view, drawn on the manage
        // background, and a dark name color. The next non-ad bind resets that background at the
        // remaining-time step.
        if (deviceListInfo.isAD) {
            maintenanceText?.visibility = View.GONE
            tip_title_tv?.visibility = View.GONE
            val appName = deviceListInfo.note
            name?.text = appName

            // 只在图片仍属于当前位置时加载
            if (deviceListInfo.position == ((img.getTag(R.id.glide_key_id) as? Int) ?: -1)) {
                val imgPath = deviceListInfo.icon
                ImageLoader.loadImage(
                    context,
                    imgPath,
                    img
                )
            }
            vip?.visibility = View.GONE
            rtv_remain_time?.visibility = View.VISIBLE
            rtv_remain_time?.text = context.getString(CommonR.string.close)

            if (rtv_remain_time != null && rtv_remain_time.helper != null) {
                rtv_remain_time.helper.setBackgroundDrawableNormal(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_phone_list_manage_normal_bg
                    )
                )
            }

            if (name != null && name.helper != null) {
                name.helper.setTextColorNormal(
                    context
                        .resources
                        .getColor(CommonR.color.color_222222)
                )
            }
            holder.setGoneWithOldVersion(R.id.ig_authorize_icon, false)
        } else {
            // Any active state replaces the background with the state image and clears bg, so the
            // screenshot is read from disk again after the state ends.
            if (deviceListInfo.isResetting ||
                deviceListInfo.isRestarting ||
                deviceListInfo.isDataRecovering ||
                deviceListInfo.isSysMaintaining ||
                deviceListInfo.isFaulting
            ) {
                bindStatusText(tip_title_tv, deviceListInfo, img)
                deviceListInfo.bg = null
            } else {
                tip_title_tv?.visibility = View.GONE
                // Each style shows the upcoming-maintenance notice in its own way. Style 3 uses
                // cl_maintain; style 4 uses maintenance_container with its text; other styles use
                // the container without text. The container variants get 5dp corners.
                if (style == 3) {
                    // 使用 cl_maintain 的布局
                    holder.setGone(R.id.cl_maintain, !deviceListInfo.isSysMaintainComing)
                } else if (style == 4) {
                    maintenanceText?.visibility = View.VISIBLE
                    maintenanceText?.text =
                        context.getString(
                            CommonR.string.tips_device_maintenance_coming
                        )
                    holder.setGone(
                        R.id.maintenance_container,
                        !deviceListInfo.isSysMaintainComing
                    )
                    
                    // 设置 5dp 圆角
                    val maintenanceContainer =
                        holder.getView<RConstraintLayout>(R.id.maintenance_container)
                    if (maintenanceContainer?.helper != null) {
                        val cornerRadius = AutoSizeUtils.dp2px(context, 5f).toFloat()
                        maintenanceContainer.helper.setCornerRadius(cornerRadius)
                    }
                } else {
                    holder.setGone(
                        R.id.maintenance_container,
                        !deviceListInfo.isSysMaintainComing
                    )
                    maintenanceText?.visibility = View.GONE
                    
                    // 设置 5dp 圆角
                    val maintenanceContainer =
                        holder.getView<RConstraintLayout>(R.id.maintenance_container)
                    if (maintenanceContainer?.helper != null) {
                        val cornerRadius = AutoSizeUtils.dp2px(context, 5f).toFloat()
                        maintenanceContainer.helper.setCornerRadius(cornerRadius)
                    }
                }
                // The placeholder stays when the device is not LDYun or no screenshot is cached.
                img.setImageResource(CommonR.drawable.bg_phone_error_round)


                // 获取卡片尺寸
                val (picWidth, picHeight) = getCardSize(holder)
                if (deviceListInfo.isLDYun()) {
                    bindLoadBackground(
                        deviceListInfo,
                        img,
                        picWidth,
                        picHeight
                    )
                }
            }

            // 名称：备注 > 别名 > 默认名称
            val note = deviceListInfo.note.orEmpty()
            val alias = deviceListInfo.alias.orEmpty()
            val title = if (!TextUtils.isEmpty(note)) {
                note
            } else if (!TextUtils.isEmpty(alias)) {
                alias
            } else {
                "${context.getString(CommonR.string.my_device2)}-${deviceListInfo.deviceId}"
            }
            val keyword = keywordHolder?.keyword
            // The same title priority and literal, case-sensitive keyword highlight as in
            // bindDeviceInfo.
            if (keyword.isNullOrBlank() || !title.contains(keyword)) {
                name?.text = title
            } else {
                val highlighted = TextStyler.highlightText(
                    ContextCompat.getColor(context, CommonR.color.color_FFB83D),
                    title,
                    Pattern.quote(keyword)
                )
                name?.setText(highlighted, TextView.BufferType.SPANNABLE)
            }


            // remainTime divided by 24*60 and truncated; for example, 2000 gives 1, so the
            // remaining-time badge is shown.
            val remainTime = (deviceListInfo.remainTime / (24 * 60)).toInt()

            //时间背景初始化，避免类型复用导致的bug
            if (rtv_remain_time != null && rtv_remain_time.helper != null) {
                rtv_remain_time.helper.setBackgroundDrawableNormal(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_phone_list_manage_remain_bg
                    )
                )
            }
            val clMaintain = holder.getViewOrNull<RConstraintLayout>(R.id.cl_maintain)
            
            // Under 3 the remaining-time badge shows and cl_maintain gets square corners. At 3 or
            // more the badge hides and cl_maintain gets 5dp bottom corners only when maintenance
            // is coming; otherwise its corners are left as they were.
            if (remainTime < 3) {
                rtv_remain_time?.visibility = View.VISIBLE
                ServiceLocator
                    .logBusinessWithTag(
                        "device",
                        "deviceId:" + deviceListInfo.deviceId + ", remainTime:" + deviceListInfo.remainTime
                    )
                // 更新剩余时间
                TextStyler.setRemainingTime(context, rtv_remain_time, deviceListInfo.remainTime)

                // 剩余不足3天时 cl_maintain 不设圆角
                if (clMaintain != null && clMaintain.helper != null) {
                    clMaintain.helper.setCornerRadius(0f)
                }
            } else {
                rtv_remain_time?.visibility = View.GONE

                // 剩余3天及以上且即将维护时，cl_maintain 底部两角设置为5dp
                if (deviceListInfo.isSysMaintainComing) {
                    val onlyRadii = AutoSizeUtils.dp2px(context, 5f).toFloat()

                    if (clMaintain != null &&
                        clMaintain.helper != null
                    ) clMaintain.helper.setCornerRadius(0f, 0f, onlyRadii, onlyRadii)
                }
            }

            if (vip != null) {
                BusinessKit.bindDeviceIcon(deviceListInfo, vip)
            }
        }
        if (!deviceListInfo.isAD) {
            vip?.visibility = View.VISIBLE
        }
        name?.visibility = View.VISIBLE

        // 显示设备授权状态与图标
        // 出租中
        if (DeviceGroupChecker.isLentOut(deviceListInfo.useStatus) && ig_authorize != null) {
            ig_authorize.setImageResource(R.mipmap.ic_phone_list_share_with_friends)
        }

        //已借用
        if (DeviceGroupChecker.isBorrowed(currentUserId, deviceListInfo.lenderUid) && ig_authorize != null) {
            ig_authorize.setImageResource(R.mipmap.ic_phone_list_share_with_me)
        }

        // 图标尺寸
        val image1 = holder.getViewOrNull<ImageView>(R.id.image1)
        // If image1 is missing, a throwaway params object absorbs the size writes below, and the
        // final assignment does nothing because image1 is null.
        val lp = image1?.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        
        // The config is computed once per style value and kept for the adapter's lifetime;
        // resetSizes does not clear it. It supplies the name text size, the vip icon size and the
        // name's left margin.
        val styleValues = styleCache.getOrPut(style) {
            when (style) {
                3 -> GridSizeConfig(12, AutoSizeUtils.dp2px(context, 14f), AutoSizeUtils.dp2px(context, 14f), AutoSizeUtils.dp2px(context, 5f))
                4 -> GridSizeConfig(10, AutoSizeUtils.dp2px(context, 12f), AutoSizeUtils.dp2px(context, 12f), AutoSizeUtils.dp2px(context, 3f))
                else -> GridSizeConfig(8, AutoSizeUtils.dp2px(context, 8f), AutoSizeUtils.dp2px(context, 8f), AutoSizeUtils.dp2px(context, 2f))
            }
        }

        val nameMarginVal = styleValues.nameMarginPx
        val nameWidthVal = styleValues.imgWidthPx
        val nameSizeVal = styleValues.textSizeSp

        // Styles 3 and 4 use a 10sp remaining-time text with the large or medium icon and text
        // sizes. All other styles use 8sp with the small sizes.
        when (style) {
            3 -> {
                rtv_remain_time?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSizeVal.toFloat())
                if (vip != null) {
                    setIconSize(vip, nameWidthVal)
                }

                setLeftMargin(nameMarginVal, name)
                lp.width = largeIconSize
                lp.height = largeIconSize
                
                maintenanceText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize.toFloat())
            }

            4 -> {
                rtv_remain_time?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSizeVal.toFloat())
                if (vip != null) {
                    setIconSize(vip, nameWidthVal)
                }

                setLeftMargin(nameMarginVal, name)
                lp.width = mediumIconSize
                lp.height = mediumIconSize
                
                maintenanceText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize.toFloat())
            }

            else -> {
                rtv_remain_time?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                name?.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSizeVal.toFloat())
                if (vip != null) {
                    setIconSize(vip, nameWidthVal)
                }

                setLeftMargin(nameMarginVal, name)
                lp.width = smallIconSize
                lp.height = smallIconSize
                
                maintenanceText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize.toFloat())
            }
        }

        // The params are set back on image1 so the new width and height take effect.
        image1?.layoutParams = lp

        // 控制授权标识的显示/隐藏
        holder.setGoneWithOldVersion(
            R.id.ig_authorize_icon,
            DeviceGroupChecker.isLentOut(deviceListInfo.useStatus) ||
                    DeviceGroupChecker.isBorrowed(currentUserId, deviceListInfo.lenderUid)
        )

    }

    //局部刷新 ===============================
    override fun convert(
        holder: BaseViewHolder,
        deviceListInfo: PhoneRsp.RecordsBean,
        payloads: List<Any>
    ) {
        // The base class handles the payload first; guide and ad rows then stop, because they have
        // no status or screenshot to refresh.
        super.convert(holder, deviceListInfo, payloads)

        ServiceLocator.logBusinessWithTag(
            "preview",
            "刷新:" + deviceListInfo.deviceId + ", name:" + deviceListInfo.alias + ", bg:" + deviceListInfo.bg
        )

        if (deviceListInfo.isGuide) {
            return
        }

        if (deviceListInfo.isAD) {
            return
        }

        val img = holder.getViewOrNull<ScreenImageView>(R.id.img)
        val tipTitleTv = holder.getViewOrNull<TextView>(R.id.tip_title_tv)
        val tipSubtitleTv = holder.getViewOrNull<TextView>(R.id.tip_subtitle_tv)
        val tipSubtitle2Tv = holder.getViewOrNull<TextView>(R.id.tip_subtitle2_tv)

        // The same five states as the full bind. Style 1 gets the full overlay and other styles
        // get the title only; bg is cleared either way.
        if (deviceListInfo.isResetting ||
            deviceListInfo.isRestarting ||
            deviceListInfo.isDataRecovering||
            deviceListInfo.isSysMaintaining ||
            deviceListInfo.isFaulting
        ) {
            if (layoutStyle == 1) {
                bindStatusOverlay(
                    holder,
                    deviceListInfo,
                    tipTitleTv,
                    tipSubtitleTv,
                    tipSubtitle2Tv,
                    img
                )
            } else {
                bindStatusText(tipTitleTv, deviceListInfo, img)
            }
            deviceListInfo.bg = null
        } else {
            tipTitleTv?.visibility = View.GONE
            // Without a cached bg, the placeholder is shown first, before the downsampled
            // screenshot is requested.
            if (deviceListInfo.bg == null && img != null) {
                img.setImageResource(CommonR.drawable.bg_phone_error)
            }
            if (img != null) {
                getCardSize(holder)
                
                // The radius follows the row's view type: 8dp for cards (after initDimensions) and
                // 5dp for list cells.
                val viewType = getItemViewType(holder.getLayoutPosition())
                val bgRadius = if (viewType == 0) {
                    initDimensions()
                    cornerRadius
                } else {
                    AutoSizeUtils.dp2px(context, 5f)
                }

                showDownsampledImage(deviceListInfo, img, bgRadius)
            }
        }

        // Only the card layout carries the name, bar and badge that bindDeviceInfo fills.
        if (layoutStyle == 1) {
            val name = holder.getViewOrNull<RTextView>(R.id.name)
            val vip = holder.getViewOrNull<ImageView>(R.id.vip)
            val bottomContainer = holder.getViewOrNull<RRelativeLayout>(R.id.rl_bottom)
            holder.getViewOrNull<RConstraintLayout>(R.id.maintenance_container)

            bindDeviceInfo(holder, deviceListInfo, name, vip, bottomContainer)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // Changing layoutStyle switches every row's view type, and with it the layout inflated in
        // onCreateDefViewHolder.
        return if (layoutStyle == 1) 0 else 1
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val img = holder.getViewOrNull<ImageView>(R.id.img)
        val ctx = context
        // Glide.with on a destroyed Activity throws, so pending loads are cleared only while the
        // Activity is alive; any other context is cleared unconditionally.
        if (img != null && ctx != null) {
            if (ctx is Activity) {
                if (!ctx.isDestroyed && !ctx.isFinishing) {
                    Glide.with(ctx).clear(img)
                }
            } else {
                Glide.with(ctx).clear(img)
            }
        }
        // Image loads are cleared before the base recycle, so a recycled view does not receive a
        // late image meant for its old row.
        super.onViewRecycled(holder)
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        // Type 0 inflates the card layout; any other type inflates the list-cell layout.
        val layout = if (viewType == 0) R.layout.item_phone_view else R.layout.item_yun_phone_list

        return createBaseViewHolder(
            getItemView(parent, layout)
        )
    }

    fun setIconSize(iconView: ImageView?, sizePx: Int) {
        // This works only when the icon sits in a LinearLayout; for any other parent, or a null
        // view, it does nothing.
        val lp = iconView?.layoutParams as? LinearLayout.LayoutParams ?: return
        lp.width = sizePx
        lp.height = sizePx
        iconView.layoutParams = lp
    }

    /**
     * 设置左边距
     */
    fun setLeftMargin(dp: Int, nameView: RTextView?) {
        // The dp parameter is applied directly as leftMargin; convert passes nameMarginPx from the
        // style config.
        val lp = nameView?.layoutParams as? LinearLayout.LayoutParams
            ?: return
        lp.leftMargin = dp
        nameView.layoutParams = lp
    }

    // 卡片尺寸缓存，0 表示未计算
    private var cardWidth: Int = 0
    /**
     * Written by initCardSize and by the measurement branch in convert, and read by
     * bindDeviceInfo, bindStatusOverlay, bindLoadBackground and getCardSize.
     */
    private var cardHeight: Int = 0

    /** 上次绑定时 RecyclerView 的宽高，变化时重新计算卡片尺寸 */
    private var measuredWidth = -1
    /**
     * -1 means no measured RecyclerView size has been seen since the last reset.
     */
    private var measuredHeight = -1

    /** 是否已 post 等待 RecyclerView 测量 */
    private var sizePending = false
    /** post 时记录的 RecyclerView 宽高，避免重复 post */
    private var lastWidth = -1
    /**
     * The size last posted for. convert posts again only when the RecyclerView reports a different
     * unmeasured size.
     */
    private var lastHeight = -1
    /** 上次的数据条数，变化时重新计算尺寸 */
    private var lastItemCount = -1
    /** Outline 提供者复用 */
    private var outlineProvider: RoundRectOutlineProvider? = null

    private var shadowElevation = 0
    private var bottomBarHeight = 0
    private var defaultTopMargin = 0
    private var bottomPadding = 0
    /**
     * The five fields above are pixel values that are 0 until initDimensions runs and are
     * recomputed after resetSizes.
     */
    private var cornerRadius = 0  // 圆角半径
    /** 标记是否已初始化尺寸 */
    private var dimensionsReady: Boolean = false

    private var textSizesReady: Boolean = false
    private var largeIconSize = 0
    private var mediumIconSize = 0
    private var smallIconSize = 0
    private var largeTextSize = 0
    private var mediumTextSize = 0
    /**
     * Pixel sizes for list cells, filled once in convert's list branch while textSizesReady is
     * false.
     */
    private var smallTextSize = 0

    
    // 按风格缓存尺寸配置，避免重复计算
    private val styleCache = LinkedHashMap<Int, GridSizeConfig>()
}
