package home

import app.log.ServiceLocator
import app.route.LoginIntentHolder
import app.route.RouteAction
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import com.ld.common.arouter.LauncherArouterHelper
import login.LoginManager2
import views.hideView
import views.showView

/**
 * 首页底部导航的 tab 点击：游客不切换 tab，而是记下目标 tab 并打开登录；已登录时翻到对应页面。
 *
 * The bar calls this for every switch, its own and the activity's, so it only moves the pager
 * (the bar has already updated itself). The egg card list is hidden on the reward tab.
 */
class MainTabClickListener(private val activity: MainActivity) : LightBottomBar.OnTabClickListener {

    override fun onClickTab(tab: LightBottomBar.Tab, isDoubleClick: Boolean) {
        // The activity's own sync of the current page (at start, on a page change) moves nothing,
        // so a guest is only sent to login when a tab other than the shown one is asked for.
        if (!LoginManager2.getInstance().isLogged() && tab.ordinal != activity.viewPager.currentItem) {
            ServiceLocator.logBusinessWithTag("guest-tab", "拦截切 tab: $tab")
            // The tab ordinal is the pager's page index; after login the main page opens on it.
            val routeMap = HashMap<String, Any>()
            routeMap["page_index"] = tab.ordinal
            routeMap["autoAction"] = "switchTab"
            LoginIntentHolder.save(RouteAction.RouteJump("/module_main/main", routeMap))
            LauncherArouterHelper.launchLoginForGuest()
            return
        }
        activity.viewPager.setCurrentItem(tab.ordinal, false)
        val eggList = activity.eggDelegate.binding.recyclerView
        if (tab == LightBottomBar.Tab.TAB_REWARD) {
            eggList.hideView()
        } else {
            eggList.showView()
        }
    }
}
