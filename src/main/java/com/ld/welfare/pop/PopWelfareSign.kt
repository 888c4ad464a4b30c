/*
 * Bottom popup that shows a seven-column grid of check-in rows, a count of signed rows and, when
 * opened right after a check-in, the diamonds just earned. onCreate binds the layout, configures
 * the header and grid, then observes two view-model streams: the check-in list fills the adapter,
 * and the diamond balance updates the VIP bonus on rows already loaded. Both paths set
 * vipAddDiamond to 30 when a VIP flag is reported. Observers are removed after dismiss, and show()
 * ignores calls made within 500 ms of the last accepted one.
 */
package com.ld.welfare.pop

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.common.R as CommonR
import com.ld.welfare.R
import com.ld.welfare.adapter.NewCheckInAdapter
import com.ld.welfare.WelfareViewModel
import com.ld.welfare.bean.CheckInBean
import com.ld.welfare.bean.DiamondBalanceBean
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import app.ui.FrameGroupBinding
import app.buy.price.GridSpacingItemDecoration
import app.log.ServiceLocator
import views.showView
import views.hideView
import views.invisibleView
import me.jessyan.autosize.utils.AutoSizeUtils

class PopWelfareSign(
    context: Context, private val viewModel: WelfareViewModel, private val isCurCheckIn: Boolean, private val diamond: String,
) : BottomPopupView(context) {

    private var viewBinding: FrameGroupBinding? = null

    /**
     * Created on first access without locking; it is only touched from the popup's main-thread
     * callbacks.
     */
    private val checkInAdapter by lazy(LazyThreadSafetyMode.NONE) { NewCheckInAdapter() }

    private fun initObserver(binding: FrameGroupBinding) {
        // The popup itself is the lifecycle owner, so delivery follows the popup's lifecycle.
        viewModel.diamondBalance.observe(this) { onDiamondBalanceChanged(this, it) }

        viewModel.checkInList.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Collects rows whose isCheckIn() is true; a null result counts as not signed.
                val checkInList = arrayListOf<CheckInBean>()
                it.forEachIndexed { _, item ->
                    if (item.isCheckIn() == true) {
                        checkInList.add(item)
                    }
                }
                // With 3 signed rows, the row-count string gets a coloured "3" rendered from HTML.
                if (checkInList.size > 0) {
                    binding.textOne.showView()
                    val text = context.getString(
                        CommonR.string.wel_check_signed_row, "<font color=\"#FFB83D\">${checkInList.size}</font>"
                    )
                    binding.textOne.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    // Invisible rather than hidden, so the text keeps its layout space.
                    binding.textOne.invisibleView()
                }
                // Uses the latest balance's VIP flag, falling back to the view model when no
                // balance value exists.
                val balance = viewModel.diamondBalance.value?.safeCheckVip() ?: viewModel.isVip()
                if (balance) {
                    it.forEachIndexed { _, item ->
                        item.vipAddDiamond = 30
                    }
                }
                // The full list is passed, not the filtered one, so unsigned rows still appear.
                checkInAdapter.setList(it)
            } else {
                ServiceLocator.logWarn("welfare sign data is null")
            }
        }
    }

    private fun initView(binding: FrameGroupBinding) {
        if (isCurCheckIn) {
            binding.textTwo.text = context.getString(CommonR.string.welfare_sign_success)
            binding.group.showView()
            // The diamond text is shown as given, so "5" becomes "x5".
            binding.textThree.text = "x$diamond"
        } else {
            binding.textTwo.text = context.getString(CommonR.string.welfare_sign_today)
            binding.group.hideView()
        }
        binding.list.let {
            it.layoutManager = GridLayoutManager(context, 7)
            it.adapter = checkInAdapter
            // Spacing uses the same column count and 4 dp converted to pixels.
            it.addItemDecoration(GridSpacingItemDecoration(7, AutoSizeUtils.dp2px(context, 4f)))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_welfare_sign
    }

    override fun onCreate() {
        super.onCreate()
        // Views are configured before observers start, since a stored LiveData value can arrive as
        // soon as observing begins.
        val binding = FrameGroupBinding.bind(this.popupImplView)
        viewBinding = binding
        initView(binding)
        initObserver(binding)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Stops updates to the dismissed popup; show() sets isDestroyOnDismiss to false.
        viewModel.diamondBalance.removeObservers(this)
        viewModel.checkInList.removeObservers(this)
    }

    companion object {

        /**
         * Time of the last accepted show() call, shared by every instance because it lives in the
         * companion.
         */
        private var lastMill: Long = 0L

        /** Diamond balance observer: VIP users get the bonus on every check-in row. */
        @JvmStatic
        fun onDiamondBalanceChanged(pop: PopWelfareSign, bean: DiamondBalanceBean?) {
            val balance = bean?.safeCheckVip() ?: pop.viewModel.isVip()
            // Does nothing until the list observer has filled the adapter.
            if (pop.checkInAdapter.data.isNotEmpty()) {
                // VIP users get extra diamonds on every check-in item
                pop.checkInAdapter.data.forEachIndexed { _, item ->
                    if (item is CheckInBean) {
                        if (balance) {
                            item.vipAddDiamond = 30
                        } else {
                            // Unlike the list path, this clears the bonus when the user is not
                            // VIP.
                            item.vipAddDiamond = 0
                        }
                    }
                }
                // Refreshes the whole grid, since any row may have changed.
                pop.checkInAdapter.notifyDataSetChanged()
            }
        }

        fun show(context: Context, viewModel: WelfareViewModel, isCurCheckIn: Boolean, diamond: String) {
            run {
                val mill = System.currentTimeMillis()
                // Ignore repeated calls within 500 ms
                if (mill - lastMill < 500) {
                    return
                }
                lastMill = mill
                val pop = PopWelfareSign(context, viewModel, isCurCheckIn, diamond).apply {
                    popupInfo = PopupInfo().apply {
                        isDismissOnBackPressed = true
                        isDismissOnTouchOutside = true
                        autoDismiss = true
                        hasShadowBg = true
                        atView = null
                        touchPoint = null
                        borderRadius = 15.0f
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
                    }
                }
                pop.show()
            }
        }
    }
}
