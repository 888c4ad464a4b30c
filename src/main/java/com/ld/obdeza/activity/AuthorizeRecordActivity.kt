/*
 * Hosts a two-page tabbed list of authorization records, with a shared search box and a batch mode
 * on the first page. initView builds the pager and its indicator tabs, and picks the starting page
 * from the launching intent. initViewObservable then wires up the search field, keyboard-hide
 * detection and an event-bus toggle for batch mode. Keywords flow out through the view model's
 * searchObservers list, which this activity only iterates. They are pushed on Enter, when the text
 * goes blank, when the keyboard hides, and as an empty string on each page switch.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callbacks2.AuthorizeRecordTabClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.buildins.UIUtil
import com.google.android.material.internal.TextWatcherAdapter
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActAuthorizeRecordBinding
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.utils.KeyboardStateObserver
import com.ld.obdeza.view.CustomAuthorizePagerTitleView
import app.device.DeviceApiConfig
import app.devicelist.AuthorizeListViewModel
import event.EventCenter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.device4.KeyboardVisibilityListener
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.buy.price.TitledFragmentPagerAdapter

@Route(path = "/module_phone/authorize_record")
class AuthorizeRecordActivity : ViewBindingActivity<AuthorizeListViewModel, ActAuthorizeRecordBinding>(
    ActAuthorizeRecordBinding::inflate
) {
    /**
     * Assigned in initView from the top bar, and setBatchMode reads it, so setBatchMode must not
     * run before initView.
     */
    lateinit var batchModeBtn: MUIAlphaImageButton

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface OnSearchObserver {
        fun onSearch(keyword: String)
    }

    private val searchTextWatcher by lazy {
        SearchTextWatcher(this)
    }

    /**
     * Acts only on a key-down Enter event and returns true to consume it. When event is null or is
     * another key, it returns false so default editor handling applies. Each observer receives the
     * current text.
     */
    private val editorActionListener = TextView.OnEditorActionListener { textView, keyCode, event ->
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            mViewModel.searchObservers.forEach {
                it.onSearch(textView?.text.toString())
                mBinding.search.requestFocus()
            }
            return@OnEditorActionListener true
        }
        false
    }

    /**
     * While batch mode is on (tracked by mViewModel.isSearching), this swallows the system back
     * press by returning true and leaves batch mode instead of closing the screen.
     */
    override fun consumeSysBackEvent(): Boolean {
        if (mViewModel.isSearching) {
            setBatchMode(false)
            return true
        }
        return false
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }


    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(com.ld.common.R.string.auth_authorize_record))
            topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
            batchModeBtn = topBar.addRightImageButton(R.mipmap.ic_phone_menu)
            batchModeBtn.setOnClickListener { setBatchMode(true) }

            // The view model's fragment list is copied into a mutable list for the adapter.
            // Fragments and titles are expected in matching order, since the tab count comes from
            // pageTitles.
            val adapter = TitledFragmentPagerAdapter(supportFragmentManager, mViewModel.pageFragments.toMutableList<Fragment>(), mViewModel.pageTitles)
            val navigator = CommonNavigator(this@AuthorizeRecordActivity)
            navigator.isSkimOver = true
            navigator.adapter = object : AbsNavigatorAdapter() {
                override fun getCount(): Int {
                    return mViewModel.pageTitles.size
                }

                // Each tab shows its title in black when selected and grey otherwise. Clicks go to
                // AuthorizeRecordTabClickListener, which is given the tab's index.
                override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                    val titleView = CustomAuthorizePagerTitleView(context)
                    titleView.text = mViewModel.pageTitles[index]
                    titleView.selectedColor = ContextCompat.getColor(context, R.color.black)
                    titleView.normalColor =
                        ContextCompat.getColor(context, com.ld.common.R.color.color_757575)
                    titleView.setOnClickListener(AuthorizeRecordTabClickListener(this@AuthorizeRecordActivity, index))
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.setColors(Color.parseColor("#FEAC4B"))
                    return indicator
                }
            }

            viewpager.adapter = adapter
            viewpager.setScanScroll(true)
            viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Selecting page 0 sets isLendTab to true, and page 1 sets it to false. Each
                // switch also clears the box and sends an empty keyword, so the observers drop the
                // previous filter.
                override fun onPageSelected(index: Int) {
                    mViewModel.isLendTab = index != 1
                    mBinding.search.setText("")
                    mViewModel.searchObservers.forEach {
                        it.onSearch("")
                    }
                }
            })
            authorizeTab.navigator = navigator
            // Binding keeps the tab indicator in step with the pager's scrolling and selection.
            ViewPagerHelper.bind(authorizeTab, viewpager)
            viewpager.setOffscreenPageLimit(1)

            // Starts on page 0 unless the "authorize_record" extra equals
            // DeviceApiConfig.borrowListUrl, in which case page 1 is shown first. A missing extra
            // keeps page 0.
            var defaultIndex = DEFAULT_INDEX
            intent?.getStringExtra("authorize_record")?.let {
                if(it == DeviceApiConfig.borrowListUrl) {
                    defaultIndex = 1
                }
            }
            viewpager.currentItem = defaultIndex
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
        // A payload of true turns batch mode off. Any other payload, including null, turns it on.
        // The subscription is handed to addDisposable.
        val batchModeEvent = EventCenter.observe(11)
        batchModeEvent.onEvent = { data: Any? ->
            val isBatchMode = data == true
            setBatchMode(!isBatchMode)
        }
        addDisposable(batchModeEvent.subscribe())

        mBinding.search.setOnEditorActionListener(editorActionListener)
        mBinding.search.addTextChangedListener(searchTextWatcher)

        // The observer is attached to the layout changes of the content root's first child. Only
        // onKeyboardHide does anything: it pushes the current text, so hiding the keyboard behaves
        // like submitting the search.
        val keyboardStateObserver = KeyboardStateObserver()
        keyboardStateObserver.mAnchorView = findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0)
        keyboardStateObserver.mAnchorView.viewTreeObserver
            .addOnGlobalLayoutListener(KeyboardVisibilityListener(keyboardStateObserver))
        keyboardStateObserver.setKeyboardVisibilityListener(
            object : KeyboardStateObserver.OnKeyboardVisibilityListener {
                override fun onKeyboardShow() {
                }

                override fun onKeyboardHide() {
                    mViewModel.searchObservers.forEach {
                        it.onSearch(mBinding.search.text.toString())
                    }
                }

            }
        )
    }

    // Toggles batch mode on the first page and locks the tabs while it is on
    fun setBatchMode(isBatchModeOn: Boolean) {
        // Both branches cast the first page fragment to AuthorizePhoneListFragment. Entering batch
        // mode hides the tabs and menu button and passes false to setScanScroll. Leaving batch
        // mode restores all three.
        if (isBatchModeOn) {
            val fragment = mViewModel.pageFragments.firstOrNull() as AuthorizePhoneListFragment
            fragment.setBatchMode(true)
            mViewModel.isSearching = true
            mBinding.authorizeTab.visibility = View.GONE
            mBinding.viewpager.setScanScroll(false)
            batchModeBtn.visibility = View.GONE
        } else {
            val fragment = mViewModel.pageFragments.firstOrNull() as AuthorizePhoneListFragment
            fragment.setBatchMode(false)
            mViewModel.isSearching = false
            mBinding.authorizeTab.visibility = View.VISIBLE
            mBinding.viewpager.setScanScroll(true)
            batchModeBtn.visibility = View.VISIBLE
        }
    }


    /**
     * Forwards a keyword only when the text becomes blank, for example when "ab" is deleted down
     * to "". This way clearing the box resets the results without pressing Enter, while non-blank
     * typing is not forwarded.
     */
    @SuppressLint("RestrictedApi")
    class SearchTextWatcher(private val activity: AuthorizeRecordActivity) : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            if (s.toString().isBlank()) {
                activity.mViewModel.searchObservers.forEach {
                    it.onSearch(s.toString())
                }
            }
        }
    }

    /**
     * Empties the shared observer list and detaches the text watcher, so no further search
     * callbacks reach this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.searchObservers.clear()
        mBinding.search.removeTextChangedListener(searchTextWatcher)
    }
}
