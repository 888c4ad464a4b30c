package com.brireria.cloudphonenet.ui.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.ld.cph.gl.R
import me.jessyan.autosize.utils.AutoSizeUtils
import views.hideView as setGone
import views.invisibleView as setInvisible
import views.showView as setVisible
import cache.KeyValueCache
import image.GifLoadHelper
import java.util.concurrent.atomic.AtomicBoolean

//新版底部导航添加角标.
class LightBottomBar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attr, defStyle), View.OnClickListener {
    private lateinit var ivTab1: ImageView
    private lateinit var tvTab1: TextView
    private lateinit var viewTab1: View
    private lateinit var ivTab2: ImageView
    private lateinit var ivTab2FloatLayer: ImageView //福利界面显示签到按钮，用于缓存gif图.
    private lateinit var tvTab2: TextView
    private lateinit var viewTab2: View
    private lateinit var ivTab3: ImageView
    private var ivTab3CornerMarket: View? = null //帮助tab角标
    private var stubTab3CornerMarket: ViewStub? = null
    private lateinit var tvTab3: TextView
    private lateinit var viewTab3: View
    private lateinit var ivTab4: ImageView
    private var ivTab4CornerMarket: View? = null //红点或角标
    private var stubTab4CornerMarket: ViewStub? = null
    private val stubTab4Atomic = AtomicBoolean(false)
    private lateinit var tvTab4: TextView
    private lateinit var viewTab4: View
    /**
     * Holds the last tap time per tab from SystemClock.elapsedRealtime, so it is unaffected by
     * wall-clock changes.
     */
    private val clickMillArray = ArrayMap<Tab, Long>()//防连点
    private val iconList = ArrayList<ImageView>()
    private val textList = ArrayList<TextView>()
    private val spanMill = 300
    var tabClickListener: OnTabClickListener? = null
    private val selectIconIds = listOf(R.drawable.ic_new_obdeza_ck, R.drawable.ic_new_reward_ck, R.drawable.ic_new_discover_ck, R.drawable.ic_new_mine_ck)
    private val unSelectIconIds = listOf(R.drawable.ic_new_obdeza, R.drawable.ic_new_reward, R.drawable.ic_new_discover, R.drawable.ic_new_mine)
    private val textResIds = listOf(com.ld.common.R.string.radio_yun_phone, com.ld.common.R.string.radio_reward, com.ld.common.R.string.radio_discovery, com.ld.common.R.string.radio_mine)
    private val selectColor = Color.parseColor("#FFB83D")
    private val unSelectColor = Color.parseColor("#C0C0C0")

    private val expandSize by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 20F) } //放大bottom bar的点击面积.

    enum class Tab {
        TAB_HOME,
        TAB_REWARD,
        TAB_HELP,
        TAB_MINE
    }

    var currentTab = Tab.TAB_HOME
        private set

    private fun changeUI(tab: Tab, selectIndex: Int, isInit: Boolean) {
        if (isInEditMode) return
        // The two lists are filled together in onFinishInflate; until then they are empty and
        // nothing is drawn.
        if (iconList.size == textList.size && iconList.isNotEmpty()) {
            iconList.forEachIndexed { index, item ->
                val textView = try {
                    textList[index]
                } catch (e: Throwable) {
                    null
                } ?: return@forEachIndexed
                val text = try {
                    context.getString(textResIds[index])
                } catch (e: Throwable) {
                    ""
                }
                textView.text = text
                if (selectIndex == index) {
                    textView.setTextColor(selectColor)
                    // The cross-fade runs only for a real change of tab after init; reselecting
                    // the current tab or the first layout sets the selected icon directly.
                    if (!isInit && currentTab != tab) {
                        item.setImageDrawable(obtainTransitionDrawable(unSelectIconIds[index], selectIconIds[index]))
                    } else {
                        item.setImageResource(selectIconIds[index])
                    }
                } else {
                    textView.setTextColor(unSelectColor)
                    item.setImageResource(unSelectIconIds[index])
                }
            }
        }
    }

    /**福利界面显示快速签到按钮.*/
    enum class RewardState {
        DEFAULT,
        UN_SIGN_IN,
        SIGN_IN,
        USER_CLICK
    }

    private var curRewardState = RewardState.DEFAULT

    /**帮助角标 : 点击后角标消除 不再显示 */
    private fun handleHelpIcon(isUpdateConf: Boolean) {
        if (isInEditMode) return
        if (isUpdateConf) {
            KeyValueCache.instance.putBoolean("help_guide_key_", true)
        }
        val isClick = KeyValueCache.instance.getBoolean("help_guide_key_", false)
        if (isClick) {
            ivTab3CornerMarket?.let { it.setGone() }
        } else {
            if (ivTab3CornerMarket == null) {
                ivTab3CornerMarket = stubTab3CornerMarket?.inflate()
            }
            ivTab3CornerMarket?.let { it.setVisible() }
        }
    }


    /**福利tab签到引导图标切换 */
    private fun handleRewardIcon(isShowGuide: Boolean) {
        if (isShowGuide) {
            ivTab2.setInvisible()
            ivTab2FloatLayer.setVisible()
            GifLoadHelper.loadGif(R.drawable.ic_wel_reward_no_check, ivTab2FloatLayer)
        } else {
            ivTab2.setVisible()
            // The gif is cleared only if the layer was showing, so repeated hide calls do not
            // touch the loader.
            if (ivTab2FloatLayer.visibility == View.VISIBLE) {
                ivTab2FloatLayer.setInvisible()
                GifLoadHelper.instance.clear(ivTab2FloatLayer)
            }
        }
    }

    /**
     * Each call decodes both bitmaps afresh and starts a 300 ms cross-fade from the unselected to
     * the selected icon.
     */
    private fun obtainTransitionDrawable(oldResId: Int, newResId: Int): TransitionDrawable {
        val oldBm = BitmapFactory.decodeResource(resources, oldResId)
        val newBm = BitmapFactory.decodeResource(resources, newResId)
        val oldBitmapDrawable = BitmapDrawable(resources, oldBm)
        val drawabLayer = BitmapDrawable(resources, newBm)
        val drawables = arrayOf(oldBitmapDrawable, drawabLayer)
        val transitionDrawable = TransitionDrawable(drawables)
        transitionDrawable.isCrossFadeEnabled = true
        transitionDrawable.startTransition(spanMill)
        return transitionDrawable
    }

    /**我的tab角标显示/隐藏 */
    fun handleMsgCornerMarket(isShow: Boolean) {
        if (isInEditMode) return
        if (isShow) {
            if (ivTab4CornerMarket == null) {
                // The atomic flag lets the stub be inflated at most once, since a ViewStub cannot
                // be inflated a second time.
                if (stubTab4Atomic.compareAndSet(false, true)) {
                    ivTab4CornerMarket = stubTab4CornerMarket?.inflate()
                }
            }
            ivTab4CornerMarket?.let { it.setVisible() }
        } else {
            ivTab4CornerMarket?.let { it.setGone() }
        }
    }

    /**
     * Taps on a tab within spanMill (300 ms) of the previous tap on the same tab are dropped, and
     * the timestamp is refreshed even when dropped, so steady tapping every 200 ms never switches
     * again until a 300 ms gap appears.
     */
    override fun onClick(v: View?) {
        v?.let {
            val tab = when (v) {
                viewTab1 -> Tab.TAB_HOME
                viewTab2 -> Tab.TAB_REWARD
                viewTab3 -> Tab.TAB_HELP
                viewTab4 -> Tab.TAB_MINE
                else -> return@let
            }
            // A tab never tapped reads as 0, so its first tap always passes because
            // elapsedRealtime is far above 300.
            val l = clickMillArray[tab] ?: 0L
            val now = SystemClock.elapsedRealtime()
            if (now - l > spanMill) {
                switchTab(tab, false)
            }
            clickMillArray[tab] = now
        }
    }

    interface OnTabClickListener {
        fun onClickTab(tab: Tab, isDoubleClick: Boolean)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.merge_bottom_nav, this, true)
        ivTab1 = findViewById<ImageView>(R.id.iv_tab1)!!
        ivTab2 = findViewById<ImageView>(R.id.iv_tab2)!!
        ivTab3 = findViewById<ImageView>(R.id.iv_tab3)!!
        ivTab4 = findViewById<ImageView>(R.id.iv_tab4)!!
        tvTab1 = findViewById<TextView>(R.id.tv_tab1)!!
        tvTab2 = findViewById<TextView>(R.id.tv_tab2)!!
        tvTab3 = findViewById<TextView>(R.id.tv_tab3)!!
        tvTab4 = findViewById<TextView>(R.id.tv_tab4)!!
        stubTab4CornerMarket = findViewById<ViewStub>(R.id.stub_tab4_corner_market)
        // Each stub gets an inflater from this view's context so its badge is inflated with the
        // same context.
        stubTab4CornerMarket?.layoutInflater = LayoutInflater.from(context)
        ivTab2FloatLayer = findViewById<ImageView>(R.id.iv_tab2_float_layer)!!
        stubTab3CornerMarket = findViewById<ViewStub>(R.id.stub_tab3_corner_market)
        stubTab3CornerMarket?.layoutInflater = LayoutInflater.from(context)
        viewTab1 = findViewById<View>(R.id.view_tab1)!!
        viewTab2 = findViewById<View>(R.id.view_tab2)!!
        viewTab3 = findViewById<View>(R.id.view_tab3)!!
        viewTab4 = findViewById<View>(R.id.view_tab4)!!
        iconList.add(ivTab1)
        iconList.add(ivTab2)
        iconList.add(ivTab3)
        iconList.add(ivTab4)
        textList.add(tvTab1)
        textList.add(tvTab2)
        textList.add(tvTab3)
        textList.add(tvTab4)
        viewTab1.setOnClickListener(this)
        viewTab2.setOnClickListener(this)
        viewTab3.setOnClickListener(this)
        viewTab4.setOnClickListener(this)
        // Grows each tab's touch area by 20 dp, converted through AutoSizeUtils.
        ClickUtils.expandClickArea(viewTab1, expandSize)
        ClickUtils.expandClickArea(viewTab2, expandSize)
        ClickUtils.expandClickArea(viewTab3, expandSize)
        ClickUtils.expandClickArea(viewTab4, expandSize)
        // The initial switch also notifies tabClickListener, if one is set by then, with TAB_HOME.
        switchTab(Tab.TAB_HOME, true)
        updateRewardIconUI(RewardState.DEFAULT) //初始化 tab2
        handleHelpIcon(false) //角标
    }

    /**
     * 切换到底部导航对应的tab
     * @param tab 目标标签页
     * @param isInit 是否初始化(首次调用)
     */
    @JvmOverloads
    fun switchTab(tab: Tab, isInit: Boolean = false) {
        if (isInEditMode) return
        when (tab) {
            Tab.TAB_REWARD -> updateRewardIconUI(RewardState.USER_CLICK)
            Tab.TAB_HELP -> handleHelpIcon(true)
            else -> {}
        }
        // The listener is always told isDoubleClick = false here, including for the initial switch
        // from onFinishInflate.
        tabClickListener?.onClickTab(tab, false)
        // The tab's ordinal doubles as the index into iconList, textList and the three resource
        // lists, so Tab order must match the order tabs are added in onFinishInflate.
        changeUI(tab, tab.ordinal, isInit)
        // currentTab is updated only after changeUI, because changeUI compares it with the new tab
        // to decide whether to cross-fade.
        currentTab = tab
    }


    /**
     * 福利界面签到按钮状态更新.
     */
    fun updateRewardIconUI(state: RewardState) {
        if (isInEditMode) return
        when (state) {
            RewardState.UN_SIGN_IN -> {
                if (curRewardState != RewardState.USER_CLICK) {
                    handleRewardIcon(true)
                }
            }
            RewardState.SIGN_IN -> {
                if (curRewardState != RewardState.USER_CLICK) {
                    handleRewardIcon(false)
                }
            }
            RewardState.USER_CLICK -> {
                curRewardState = state
                handleRewardIcon(false)
            }
            else -> {}
        }
    }


}
