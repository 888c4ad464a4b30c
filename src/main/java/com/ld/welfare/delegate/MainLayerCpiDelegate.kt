/*
 * Builds the CPI reward section of the welfare screen by configuring and starting the LDGrowing
 * SDK, then placing its reward fragment inside the host fragment. setupCpiView does all the work
 * in order: it themes the SDK with a header inflated lazily, initialises LDGrowing, attaches
 * LDGrowing.growingFragment to cpi_container, and wires LiveData observers to the fragment's view
 * lifecycle. The delegate registers itself on that view lifecycle so onDestroy can clear the SDK's
 * stored config. A one-shot onResume hook on the reward fragment adjusts margins inside the SDK's
 * own layout.
 */
package com.ld.welfare.delegate

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ReflectUtils
import com.ld.common.R
import com.ld.device.timer2.CpiThemeStyle
import com.ld.device.timer2.LDGrowing
import com.ld.device.timer2.LDGrowingConfig
import com.ld.device.timer2.LDGrowingStyle
import com.ld.growing.event.LDGameHelper
import com.ld.growing.ui.LDRewardFragment
import com.ld.welfare.R as WelfareR
import com.ld.welfare.WelfareFragment
import com.ld.welfare.WelfareViewModel
import app.ui.CpiEmptyBinding
import app.ui.CpiHeaderBinding
import app.ui.HomeScreenBinding
import app.dispatch.ResultHandler2
import app.dispatch.ViewFactoryFunction
import app.shop.PopupClickListener
import app.track.SwitchFunction
import com.ld.help.h5game.FunctionListener
import app.log.ServiceLocator
import login.LoginManager2
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Holds the activity, host fragment, binding and view model, which setupCpiView needs; the caller
 * must invoke setupCpiView only after the fragment's view exists, because it reads
 * viewLifecycleOwner.
 */
class MainLayerCpiDelegate(
    activity: FragmentActivity,
    fragment: WelfareFragment,
    binding: HomeScreenBinding,
    viewModel: WelfareViewModel,
) : DefaultLifecycleObserver {

    lateinit var activity: ComponentActivity
    private lateinit var fragment: Fragment
    lateinit var binding: HomeScreenBinding
    lateinit var viewModel: WelfareViewModel

    /** The hosting fragment, whose layout inflater builds the CPI header (ViewFactoryFunction kind 1). */
    @JvmField
    val host: Fragment = fragment

    init {
        this.activity = activity
        this.fragment = fragment
        this.binding = binding
        this.viewModel = viewModel
    }

    /**
     * Created on first access with no locking, so it must only be read on the main thread; it
     * supplies the flag that shows or hides the header image.
     */
    val sharedLazy = lazy(LazyThreadSafetyMode.NONE) { CPISdkShared.get() }
    /**
     * Inflated once on first use and reused as both the theme header and the target of the
     * visibility observers, so every caller sees the same view.
     */
    private val cpiBindingLazy = lazy(LazyThreadSafetyMode.NONE) { ViewFactoryFunction(this, 1).invoke() as CpiHeaderBinding }

    /**
     * Requests the CPI ad award info; the result is posted to LDGameHelper.adAwardInfoLiveData,
     * which setupCpiView observes.
     */
    fun loadAdAwardInfo() {
        LDGameHelper.getAdAwardInfo()
    }

    /**
     * Must run once per view: each call initialises LDGrowing again, adds the reward fragment
     * again and registers duplicate observers.
     */
    fun setupCpiView() {
        CpiEmptyBinding.inflate(fragment.layoutInflater).apply {
            val theme = CpiThemeStyle().apply {
                // The header view and the empty-state view are handed to the SDK, which places
                // them inside its own layout; the margin hook below relies on that placement.
                mainLayoutHeaderView = cpiBindingLazy.value.root
                mainLayoutBackgroundResource = WelfareR.drawable.bg_cpi_container
                mainLayoutEmptyView = root
                adapterItemLayoutRes = WelfareR.layout.custom_itemlist_cpi
                adapterItemImageViewCornerRadius = AutoSizeUtils.dp2px(activity, 12f)
                adapterItemTitleColor = ColorUtils.getColor(R.color.color_333333)
                adapterItemTitleSize = 14
                adapterItemTvCoinTextColor = ColorUtils.getColor(R.color.color_999999)
                adapterItemTvCoinTextSize = 12
                adapterItemIvCoinResId = WelfareR.drawable.ic_wel_new_diamond
                adapterItemHighLightTextResId = R.string.wel_vip_cpi_perk
                adapterItemHighLightTextColor = Color.parseColor("#B5520A")
                adapterItemHighLightTextSize = 12
                adapterItemUnDownloadStatusTextColor = ColorUtils.getColor(R.color.white)
                adapterItemUnDownloadStatusBackground = WelfareR.drawable.adapter_item_undownload_bg
                adapterItemDownloadedStatusTextColor     = ColorUtils.getColor(R.color.color_wel_theme)
                adapterItemDownloadedStatusBackground = WelfareR.drawable.adapter_item_download_bg
            }
            val growingTheme = LDGrowingStyle().apply {
                cpiThemeStyle = theme
            }
            // The receive-success action captures this delegate, so the SDK's stored config keeps
            // it reachable until onDestroy clears it.
            val config =
                LDGrowingConfig.Builder()
                    .setUserId(LoginManager2.getInstance().uid)
                    .setOpenId("999999999")
                    .setPosition("cloud_phone_cpi")
                    .setCanDownload { true }
                    .setClickInterval(1000L)
                    .setGrowingThemeStyle(growingTheme)
                    .setReceiveSuccessDialogAction { SwitchFunction(this@MainLayerCpiDelegate, 2).invoke(it) }
                    .setTrackEventAction { _, _ -> }
                    .build()
            LDGrowing.init(activity, config)

            // Clicks go to PopupClickListener(0), and the touch area grows by 10dp on each side
            // without changing the layout.
            val actionButton = cpiBindingLazy.value.image
            actionButton.setOnClickListener(PopupClickListener(0))
            ClickUtils.expandClickArea(actionButton, AutoSizeUtils.dp2px(actionButton.context, 10f))
            LDGrowing.loadGameList(fragment.viewLifecycleOwner, true) { }

            // 主动添加fragment
            val growingFragment: LDRewardFragment = LDGrowing.growingFragment
            val childFragmentManager = fragment.childFragmentManager
            val transaction = childFragmentManager.beginTransaction()
            // Reuses any existing arguments Bundle so keys already set by the SDK are kept, and
            // creates one only if none exists.
            val arguments = growingFragment.arguments ?: Bundle().also { growingFragment.arguments = it }
            arguments.putInt("args_id", WelfareR.id.cpi_container)
            arguments.putBoolean("args_is_hide", false)
            arguments.putBoolean("args_is_add_stack", false)
            // A null tag makes getString fall back to its default, so the fragment is added with
            // its class name as the tag.
            arguments.putString("args_tag", null)
            growingFragment.arguments?.let { args ->
                val tag = args.getString("args_tag", growingFragment.javaClass.name)
                transaction.add(args.getInt("args_id"), growingFragment, tag)
                // args_is_add_stack was set to false just above, so back navigation does not
                // remove the reward fragment.
                if (args.getBoolean("args_is_add_stack")) {
                    transaction.addToBackStack(tag)
                }
                transaction.commitAllowingStateLoss()
                // Runs the add now rather than later, so the reward fragment exists and has its
                // lifecycle before the observers and the hook below attach.
                childFragmentManager.executePendingTransactions()
            }
            // Both this observer and the shared-flag observer below set the image visibility, so
            // whichever fires last decides it.
            LDGameHelper
                .balanceData
                .observe(
                    fragment.viewLifecycleOwner
                ) { balance ->
                    cpiBindingLazy.value.image.isVisible = balance != null
                }
            LDGameHelper.gameListLiveData.observe(
                fragment.viewLifecycleOwner
            ) { ResultHandler2(this@MainLayerCpiDelegate, 1).invoke(it) }
            LDGameHelper.adAwardInfoLiveData.observe(
                fragment.viewLifecycleOwner
            ) { FunctionListener(this@MainLayerCpiDelegate, 2).invoke(it) }
            sharedLazy.value.observe(
                fragment.viewLifecycleOwner
            ) { flag ->
                cpiBindingLazy.value.image.isVisible = flag?:false
            }
            // Ties onDestroy to the fragment's view, not to the fragment, so the SDK config is
            // cleared each time the view is torn down.
            fragment.viewLifecycleOwner.lifecycle.addObserver(this@MainLayerCpiDelegate)
            try {
                growingFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        val sideMargin by sideMarginLazy
                        val topMargin by topMarginLazy
                        // 调整子容器header的位置
                        if (!marginsApplied){
                            try {
                                val header = cpiBindingLazy.value.root
                                // Assumes the header's grandparent is a LinearLayout with margin
                                // params; any other layout throws and is only logged.
                                val lineAdLayout = header.parent.parent as LinearLayout
                                val lineAdParams = (lineAdLayout.layoutParams as ViewGroup.MarginLayoutParams)
                                lineAdParams.setMargins(sideMargin.toInt(),topMargin.toInt(),sideMargin.toInt(),topMargin.toInt())
                                lineAdLayout.layoutParams = lineAdParams
                                // 调整广告区域recycleView底部到margin边界上
                                if (lineAdLayout.childCount > 1){
                                    val f = lineAdLayout.getChildAt(1)
                                    if (f is FrameLayout && f.childCount>1){
                                        val ad = f.getChildAt(0) as? RecyclerView
                                        if (ad!=null){
                                            val rvLayoutParams = (ad.layoutParams as ViewGroup.MarginLayoutParams)
                                            // The bottom margin is the 28dp value minus the 12dp
                                            // top margin; for example, at 3px per dp that is 84 -
                                            // 36 = 48px.
                                            rvLayoutParams.setMargins(0,topMargin.toInt(),0,(bottomMarginLazy.value - topMargin).toInt())
                                            ad.layoutParams = rvLayoutParams
                                        }
                                        ServiceLocator.logWithTag(msg = "replace cpi sdk rv margin?: ${ad != null}")
                                    }
                                }
                            }catch (e:Throwable){
                                ServiceLocator.logErrorMessage("hook replace margin fail. ${e.message}")
                            }finally {
                                marginsApplied = true
                            }
                        }
                    }
                })
            }catch (t:Throwable){
                ServiceLocator.logErrorMessage("hook observe cpi fail. ${t.message}")
            }
        }
    }

    /**
     * These are created when the delegate is constructed but only evaluated on first use inside
     * the resume hook, once the activity is available.
     */
    private val topMarginLazy = lazy(LazyThreadSafetyMode.NONE) {  AutoSizeUtils.dp2px(activity,12f) }
    private val bottomMarginLazy = lazy(LazyThreadSafetyMode.NONE) {  AutoSizeUtils.dp2px(activity,28f) }
    private val sideMarginLazy = lazy(LazyThreadSafetyMode.NONE) {  AutoSizeUtils.dp2px(activity,20f) }
    private var marginsApplied = false

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 防止cpi-sdk泄露点
        val exceptionOrNull = runCatching {
            ReflectUtils.reflect(LDGrowing::class.java)
                .field("mGrowingConfig", null)
        }.exceptionOrNull()
        if (exceptionOrNull != null){
            ServiceLocator.logErrorMessage("cpi-sdk防止泄露点[mGrowingConfig]异常,cause:${exceptionOrNull.message}")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
