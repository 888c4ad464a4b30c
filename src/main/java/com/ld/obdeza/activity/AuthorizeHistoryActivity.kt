/*
 * Shows the authorization history as swipeable pages with a tab strip above them, built once in
 * initView. The page fragments and the tab titles are lazy lists, first read while the pager
 * adapter is built. The tab count comes from the titles and the pages come from the fragments, so
 * both lists must line up index by index. A title tap moves the pager, and ViewPagerHelper sends
 * pager scrolls back to the tab strip.
 */
package com.ld.obdeza.activity

import app.buy.price.TitledFragmentPagerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.article.ProvidersFactory
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.buildins.UIUtil
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.obdeza.R
import com.ld.obdeza.view.CustomAuthorizePagerTitleView
import app.devicelist.AuthorizeHistoryViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import provider.TitleListProvider
import com.ld.obdeza.databinding.ActAuthorizeHistoryBinding
import com.ld.common.R as CommonR

@Route(path = "/module_phone/authorize_history")
class AuthorizeHistoryActivity :
    ViewBindingActivity<AuthorizeHistoryViewModel, ActAuthorizeHistoryBinding>(ActAuthorizeHistoryBinding::inflate) {

    override fun getImmersionTitleBar(): View = mBinding.historyTopBar
    @Suppress("UNCHECKED_CAST")
    private val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE) { ProvidersFactory(7)() as List<Fragment> }
    /**
     * TitleListProvider acts as the lazy initializer itself, and its result is kept after the
     * first read.
     */
    private val titles: List<String> by lazy(LazyThreadSafetyMode.NONE, TitleListProvider(this, 4))

    override fun initView(bundle: Bundle?) {
        mBinding.historyTopBar.run {
            setTitle(getString(CommonR.string.authorize_record_history))
            addLeftBackImageButton().setOnClickListener {
                onBackPressed()
            }
        }
        val adapter = TitledFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : AbsNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In MODE_EXACTLY the line is a fixed 16dp wide instead of the title's width. A
                // 2dp radius on a 4dp height makes each end a full half circle.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(Color.parseColor("#FEAC4B"))
                return indicator
            }

            override fun getTitleView(index: Int, context: Context): IPagerTitleView {
                val view = CustomAuthorizePagerTitleView(context)
                // Every index passed here is below titles.size, because getCount reports that
                // size.
                view.text = titles[index]
                view.selectedColor = ContextCompat.getColor(context, R.color.black)
                view.normalColor = ContextCompat.getColor(context, CommonR.color.color_757575)
                // Only the pager is set here, and the bound helper then moves the indicator.
                view.setOnClickListener {
                    mBinding.authorizeHistoryViewpager.currentItem = index
                }
                return view
            }
        }
        mBinding.authorizeHistoryViewpager.adapter = adapter

        mBinding.authorizeHistoryTab.navigator = commonNavigator

        // Forwards the pager's scroll and selection events to the tab strip, which already has its
        // navigator from the line above.
        ViewPagerHelper.bind(mBinding.authorizeHistoryTab, mBinding.authorizeHistoryViewpager)

        // A limit equal to the page count keeps every created page alive, so switching tabs never
        // rebuilds a fragment.
        mBinding.authorizeHistoryViewpager.offscreenPageLimit = fragments.size
        mBinding.authorizeHistoryViewpager.currentItem = 0

    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
