/*
 * A full-screen popup shows a reward amount, plus an icon and message picked from an
 * AdFailureReason, and up to two CPI games whose status is 0. The companion's show builds it from
 * the view model's CPI list, replaces its PopupInfo and shows it. In onCreate the layout is bound
 * and the AdFailureReason branch runs, which calls showHiddenReward. The binding is then stored,
 * and initViewObserver fills the list. Every dismissal calls onReceive with null before it closes
 * and onDismiss with the reward after it closes.
 */
package com.ld.welfare.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reward.AdFailureReason
import com.ld.welfare.databinding.PopRewardSuccessBinding
import app.click2.ClickDebounceUtils
import com.ld.common.R as CommonR
import com.ld.device.timer2.LDGameInfo
import com.ld.welfare.R
import com.ld.welfare.WelfareViewModel
import com.ld.welfare.adapter.CpiListItemAdapter
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.FullScreenPopupView
import ext.hideView
import ext.setOnClickListeners
import ext.showView
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("ViewConstructor")
class PopWelfare(
    context: Context,
    private val reward: String?,
    private val showAdModel: AdFailureReason,
    private val onReceive: (View?) -> Unit,
    private val onDismiss: (String) -> Unit,
    private val list: List<LDGameInfo>?,
    private val viewModel: WelfareViewModel
) : FullScreenPopupView(context), View.OnClickListener {


    companion object {
        @JvmStatic
        fun createCpiAdapter(): CpiListItemAdapter = CpiListItemAdapter()

        fun show(
            view: View,
            reward: String?,
            showAdModel: AdFailureReason,
            viewModel: WelfareViewModel,
            onDismiss: (String) -> Unit,
            onReceiveMore: (View?) -> Unit
        ) {
            // The trigger view gets the same brief disable that onClick applies to the popup's own
            // buttons.
            ClickDebounceUtils.disableBriefly(view)
            // onReceiveMore becomes the onReceive callback, which beforeDismiss calls with null.
            PopWelfare(view.context, reward, showAdModel, onReceiveMore, onDismiss = onDismiss,
                viewModel.getCpiGameList(), viewModel).apply {
                //弹窗配置
                popupInfo = PopupInfo().apply {
                    // Back press and an outside touch both dismiss, so they run the same
                    // beforeDismiss and doAfterDismiss callbacks as the buttons.
                    isDismissOnBackPressed = true
                    isDismissOnTouchOutside = true
                    hasShadowBg = true
                    atView = null
                    touchPoint = null
                    borderRadius = 15f
                    hasBlurBg = false
                    isMoveUpToKeyboard = true
                    isRequestFocus = true
                    maxWidth = 0
                    autoFocusEditText = true
                    hasNavigationBar = true
                    enableDrag = true
                    isDestroyOnDismiss = false
                    keepScreenOn = false
                    shadowBgColor = 0
                    autoDismiss = false
                }
                show()
            }
        }
    }

    /**
     * showHiddenReward reads this adapter's data before initViewObserver calls setList. Any button
     * text set there is rewritten once filterData reaches its callback.
     */
    private val cpiAdapter: CpiListItemAdapter by lazy {
        createCpiAdapter()
    }

    /**
     * This stays null until the end of onCreate, and initViewObserver does nothing while it is
     * null.
     */
    private var popBinding: PopRewardSuccessBinding? = null


    /**
     * 过滤CPI详情  取前两个未领取
     * */
    private inline fun filterData(crossinline onComplete: (List<LDGameInfo>) -> Unit) {
        // A null or empty list never reaches onComplete. The CPI group then stays hidden and the
        // button keeps the text that showHiddenReward set. For statuses [1, 0, 0, 0], the filter
        // keeps the second and third games. With no status-0 games, onComplete still runs, with an
        // empty list.
        val l = list ?: return
        if (l.isNotEmpty()) {
            l.filter {
                it.status == 0
            }.take(2).let(onComplete)

        }
    }

    private fun getString(@StringRes strId: Int) = context.getString(strId)

    private fun initViewObserver() {
        val binding = popBinding ?: return
        // The group is hidden first and is shown again only if setList leaves the adapter with
        // data.
        binding.groupWelPopCpi.hideView()
        filterData {
            cpiAdapter.setList(it)
            if (cpiAdapter.data.isNotEmpty()) {
                binding.groupWelPopCpi.showView()
                binding.rtvCheckMore.text = getString(CommonR.string.wel_receive_more)
            } else {
                binding.rtvCheckMore.text = getString(CommonR.string.confirm)
            }
        }
    }

    //VIP
    private fun isVip(): Boolean {
        // When diamondBalance holds no value, or the chained call yields null, viewModel.isVip()
        // decides.
        return viewModel.diamondBalance.value?.safeCheckVip() ?: viewModel.isVip()
    }

    //是否展示奖励
    private fun showHiddenReward(binding: PopRewardSuccessBinding, isShow: Boolean) {
        if (isShow) {
            binding.groupReward.showView()
        } else {
            binding.groupReward.hideView()
        }
        binding.rtvCheckMore.text = if (cpiAdapter.data.isNotEmpty()) {
            getString(CommonR.string.wel_receive_more)
        } else {
            getString(CommonR.string.confirm)
        }

        //动态改变文本距离顶部的布局
        val captionTextView = binding.tvRewardArrivedTips
        // The caption's parent must supply margin layout params, or this cast throws.
        val param = captionTextView.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = if (isShow) {
            0
        } else {
            // The caption moves down 20dp when the reward group is hidden and sits flush when it
            // is shown.
            AutoSizeUtils.dp2px(context, 20f)
        }
        // The caption's own bottom margin is kept.
        param.setMargins(
            param.marginStart,
            topMargin,
            param.marginEnd,
            param.bottomMargin
        )
        // Assigning the params back is what applies the new margin, because setLayoutParams
        // requests a new layout.
        captionTextView.layoutParams = param
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // This runs on every dismissal path, including back press and an outside touch.
        onReceive.invoke(null)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // A null reward is reported as "0".
        onDismiss.invoke(reward ?: "0")
    }

    override fun getImplLayoutId() = R.layout.pop_reward_success

    override fun onClick(v: View) {
        ClickDebounceUtils.disableBriefly(v)
        // rtvCheckMore and vShadowBg are handled alike, since any click on either dismisses.
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()

        // popupImplView is the view inflated from getImplLayoutId.
        val binding = PopRewardSuccessBinding.bind(popupImplView)
        with(binding) {
            setOnClickListeners(this@PopWelfare, rtvCheckMore, vShadowBg)
            rtvDiamond.text = reward
            //Recycler布局
            welPopCpiGuideList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            welPopCpiGuideList.adapter = cpiAdapter
            //分类展示最下面的按钮状态
            when (showAdModel) {
                AdFailureReason.NO_AD -> {
                    showHiddenReward(this, false)
                    //更新图片SRC
                    ivWelPopType.setImageResource(R.drawable.ic_wel_tips)
                    tvRewardArrivedTips.text = getString(CommonR.string.wel_no_ad_load_tips)
                }
                AdFailureReason.TOP_LIMIT -> {
                    showHiddenReward(this, true)
                    //更新图片SRC
                    ivWelPopType.setImageResource(R.drawable.ic_wel_receive)
                    // VIP users see the reward-arrived text, and others see the VIP perk prompt.
                    tvRewardArrivedTips.text = if (isVip()) {
                        getString(CommonR.string.wel_ad_reward_arried)
                    } else {
                        getString(CommonR.string.wel_vip_cpi_pop_perk)
                    }
                }
                AdFailureReason.VIP_FREE -> {
                    showHiddenReward(this, true)
                    //更新图片SRC
                    ivWelPopType.setImageResource(R.drawable.ic_wel_tips)
                    //奖励已到账
                    tvRewardArrivedTips.text = getString(CommonR.string.wel_ad_reward_arried)
                }
                AdFailureReason.NO_TASK -> {
                    showHiddenReward(this, true)
                    //更新图片SRC
                    ivWelPopType.setImageResource(R.drawable.ic_wel_sign)
                    //奖励已到账
                    tvRewardArrivedTips.text = getString(CommonR.string.wel_ad_reward_arried)

                }
                else -> {
                    showHiddenReward(this, true)
                    //更新图片SRC
                    ivWelPopType.setImageResource(R.drawable.ic_wel_watch)
                    //奖励已到账
                    tvRewardArrivedTips.text = getString(CommonR.string.wel_ad_reward_arried)
                }
            }
            // The binding is stored before initViewObserver runs, so that its null check passes.
            popBinding = this
        }
        initViewObserver()
    }
}
