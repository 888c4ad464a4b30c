package home

import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import com.google.firebase.crashlytics.internal.c_2
import login.LoginManager2

/**
 * 首页底部导航的 tab 点击，交给主页的 tab 点击处理（c_2.onClickTab：游客记下目标 tab 并打开登录，
 * 已登录时翻页并上报）。
 *
 * The bar calls this for every switch, its own and the activity's. The activity's own sync of the
 * shown page (at start, on a page change) moves nothing, so for a guest it is not passed on: a
 * guest is sent to login only when a tab other than the shown one is asked for.
 */
class MainTabClickListener(private val activity: MainActivity) : LightBottomBar.OnTabClickListener {

    private val tabClick = c_2(activity)

    override fun onClickTab(tab: LightBottomBar.Tab, isDoubleClick: Boolean) {
        if (!LoginManager2.getInstance().isLogged() && tab.ordinal == activity.viewPager.currentItem) return
        tabClick.onClickTab(tab, isDoubleClick)
    }
}
