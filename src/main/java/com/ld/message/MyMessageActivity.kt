/*
 * Shows the message centre as ViewPager2 tabs driven by a MagicIndicator navigator with
 * badge-capable titles. When the intent carries a MessageInfo, initData picks the matching tab,
 * launches a lookup for that message and opens MessageDetailsActivity. Without one, it asks the
 * view model to load messages instead. initView builds the title views and stores each badge view
 * in badges by tab index. pageChangeListener forwards pager events to the indicator and is
 * unregistered in onDestroy. initViewObservable subscribes to a LiveEventBus key and three
 * repository LiveData streams for the activity's lifetime.
 */
package com.ld.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.article.ViewActionHandler
import app.callback.ControllerActionFunction
import app.callback.ResultHandler1
import app.callbacks.DispatchClickListener
import app.dispatch.IndexedObjectSupplier
import app.log.ServiceLocator
import app.message.MessageChangeObserver
import com.ld.message.MessageViewModel
import message.findManeuverMessage
import message.findOfficialMessage
import app.callbacks2.PayAndMessageFunction1
import app.shop.ColorLazyInit
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R.color
import com.ld.common.bean.MessageInfo
import com.ld.common.vp.VPagerTitleView
import com.ld.mine.databinding.FragMyMessageBinding
import androidx.fragment.app.Fragment
import com.ld.common.adapter.CommonFragmentStateAdapter
import com.ld.message.detail.MessageDetailsActivity
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

@Route(path = "/module_msg/notification")
class MyMessageActivity : ViewBindingActivity<MessageViewModel, FragMyMessageBinding>(FragMyMessageBinding::inflate) {
    @Suppress("UNCHECKED_CAST")
    val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE, IndexedObjectSupplier(5) as () -> List<Fragment>)
    @Suppress("UNCHECKED_CAST")
    private val titles: List<String> by lazy(LazyThreadSafetyMode.NONE, ColorLazyInit(this, 1) as () -> List<String>)

    override fun getLayoutId(): Int =R.layout.frag_my_message
    override fun initData() {
        // API 33 and later use the typed overload; older versions use a safe cast, so an extra of
        // another type yields null and takes the load-messages branch.
        val msgInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("skip_key_serializable", MessageInfo::class.java)
        } else {
            intent?.getSerializableExtra("skip_key_serializable") as? MessageInfo
        }
        if (msgInfo != null) {
            // Type 5 selects tab 1 and searches maneuver messages; every other type selects tab 0
            // and searches official messages.
            if (msgInfo.msgType == 5) {
                mBinding.viewPager.currentItem = 1
                // The lookup is launched, not awaited, so the detail screen below starts before it
                // finishes.
                MessageRepository.scope().launch { findManeuverMessage(msgInfo.msgLogId) }
            } else {
                MessageRepository.scope().launch { findOfficialMessage(msgInfo.msgLogId) }
                mBinding.viewPager.currentItem = 0
            }
            val detailIntent = Intent(this, MessageDetailsActivity::class.java).apply {
                putExtra("title", msgInfo.msgTitle)
                putExtra("content", msgInfo.msgContent)
                putExtra("img_url", msgInfo.msgImgUrl)
                putExtra("msg_type", msgInfo.msgType)
                putExtra("msg_link", msgInfo.msgLink)
                putExtra("link_type", msgInfo.linkType)
            }
            // Starts the detail screen from the top activity, or from the application while the
            // app is in the background or no activity is known.
            (if (!AppUtils.isAppForeground()) {
                Utils.getApp()
            } else {
                ActivityUtils.getTopActivity() ?: Utils.getApp()
            } as Context).let { context ->
                if (context is Activity)
                    context
                else
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(detailIntent)
            }
        } else {
            // Reached when the intent has no usable MessageInfo.
            ServiceLocator.logMessage("notification force load")
            mViewModel.getMessages(2)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 返回按钮
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        val navigator = CommonNavigator(this).apply {
            setSkimOver(true)
            // 自适应大小显示
            isAdjustMode = true
            adapter = object : AbsNavigatorAdapter() {
                // The count follows fragments, so titles must have at least as many entries, or
                // titles[index] throws.
                override fun getCount(): Int = fragments.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    // The line is drawn at exactly 20dp wide and 4dp high, with 3dp rounded
                    // corners, in one fixed colour.
                    indicator.lineHeight = AutoSizeUtils.dp2px(context, 4.0f).toFloat()
                    indicator.lineWidth = AutoSizeUtils.dp2px(context, 20.0f).toFloat()
                    indicator.roundRadius = AutoSizeUtils.dp2px(context, 3.0f).toFloat()
                    indicator.setColors(Color.parseColor("#FEAC4B"))
                    return indicator
                }

                override fun getTitleView(index: Int, context: Context): IPagerTitleView {

                    // The same padding goes on the left and right, with none on the top or bottom.
                    val viewPagerTitleView = Rect(horizontalPadding, 0, horizontalPadding, 0).let {
                        VPagerTitleView(context, it, true, 14F, 14F)
                    }
                    viewPagerTitleView.setText(titles[index])
                    viewPagerTitleView.selectedColor = ContextCompat.getColor(this@MyMessageActivity, color.black)
                    viewPagerTitleView.normalColor = ContextCompat.getColor(this@MyMessageActivity, color.color_757575)
                    viewPagerTitleView.setOnClickListener {
                        // Only moves the pager; the indicator updates through pageChangeListener.
                        mBinding.viewPager.currentItem = index
                    }
                    val badgePagerTitleView = BadgePagerTitleView(context).apply {
                        // Each call stores this tab's badge view under its index, replacing any
                        // view stored earlier for that index.
                        badges.put(index, this)
                    }
                    with(badgePagerTitleView) {
                        // The badge stays visible when its tab is selected.
                        isAutoCancelBadge = false
                        val badgeTextView = LayoutInflater.from(this@MyMessageActivity)
                            .inflate(R.layout.text_view_badge, null, false) as TextView
                        // Places the badge 12dp right of the title's horizontal centre and 16dp
                        // above its vertical centre.
                        setXBadgeRule(BadgeRule(BadgeAnchor.CENTER_X, AutoSizeUtils.dp2px(context, 12F)))
                        setYBadgeRule(BadgeRule(BadgeAnchor.CENTER_Y, AutoSizeUtils.dp2px(context, -16F)))
                        setBadgeView(badgeTextView)
                        setInnerPagerTitleView(viewPagerTitleView)
                    }
                    return badgePagerTitleView
                }
            }
            // 选择适配器
            mBinding.viewPager.adapter = CommonFragmentStateAdapter(fragments, this@MyMessageActivity)
            mBinding.magicIndicator.navigator = this
            mBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)
            // Keeps up to three pages on each side of the current page alive, so switching tabs
            // does not recreate their fragments.
            mBinding.viewPager.offscreenPageLimit = 3
            val sysPosition = intent.getIntExtra("skip_key_sys_position", 0)
            // Jumps without animation to the tab given in the intent, or to tab 0 when the extra
            // is missing.
            mBinding.viewPager.setCurrentItem(sysPosition, false)
        }
        mBinding.llClearRedDot.setOnClickListener(DispatchClickListener(this, 6))
    }

    override fun initViewObservable() {
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get("point_user_read_msg", Int::class.java).observe(this, MessageChangeObserver(this, 0) as Observer<Int>)
        MessageRepository.officialMessages.observe(this, Observer(ViewActionHandler(this, 3)))
        val maneuverHandler = ResultHandler1(this, 5)
        MessageRepository.maneuverMessages.observe(this) { maneuverHandler(it) }
        MessageRepository.commentMessages.observe(this, Observer(PayAndMessageFunction1(this, 1)))

    }

    /**
     * Tab index to badge title view; filled by getTitleView and cleared in onDestroy.
     */
    val badges = SparseArray<BadgePagerTitleView>()
    override fun onDestroy() {
        super.onDestroy()
        badges.clear()
        // Unregisters the callback registered in initView, so the pager no longer holds this
        // listener.
        mBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    companion object {
        /** The tab whose badge shows the unread message count. */
        const val tabIndex = 1
    }

    @Suppress("UNCHECKED_CAST")
    private val horizontalPadding: Int by lazy(LazyThreadSafetyMode.NONE, ControllerActionFunction(this, 6) as () -> Int)
    /**
     * Forwards each ViewPager2 callback to the indicator, so its line and selected title follow
     * swipes and programmatic page changes.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mBinding.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            ServiceLocator.d(null, "msg-act page selected:$position")
            mBinding.magicIndicator.onPageSelected(position)
        }
    }

    /**
     * The top bar that the base class treats as the immersive title bar.
     */
    override fun getImmersionTitleBar(): View = mBinding.clTopBar
}
