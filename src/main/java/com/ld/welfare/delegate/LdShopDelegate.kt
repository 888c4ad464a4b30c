/*
 * Lifecycle observer that, in onCreate, wires a vertical commodity list to an LdShopAdapter, hides
 * the shop container, observes the shared ShopViewModel's recommended data and then calls
 * loadCommodities. Each emission shows the container only for a non-empty list, which also
 * replaces the adapter data and sets hasLoaded. ShopRouter lazily creates one ShopViewModel kept
 * in the companion's cachedInstance, so every delegate reads the same data. It also opens a tapped
 * commodity's router URL in a Custom Tab, using BrowserFallback when that launch throws.
 */
package com.ld.welfare.delegate

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.hideView
import app.coroutine.showConditionView
import app.log.AppLog
import app.shop.NavigationClickListener
import app.shop.ShopViewModel
import app.util.BrowserFallback
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.welfare.adapter.LdShopAdapter
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView

class LdShopDelegate(
    val shopContainer: RConstraintLayout,
    val shopMoreView: RTextView,
    private val shopList: RecyclerView
) : DefaultLifecycleObserver {

    /**
     * Set once a non-empty list arrives; nothing here resets it to false.
     */
    var hasLoaded = false

    /**
     * Lazy with no locking, so first access is not thread-safe; here it happens in onCreate.
     */
    val adapter: LdShopAdapter by lazy(LazyThreadSafetyMode.NONE) { LdShopAdapter() }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // 设置更多按钮点击事件
        shopMoreView.setOnClickListener(NavigationClickListener(0))

        // 设置RecyclerView
        shopList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@LdShopDelegate.adapter
        }

        // 设置点击事件
        adapter.setOnItemChildClickListener { _, _, position ->
            val dataList = adapter.data
            // Guards against a stale position, e.g. 5 after the list has shrunk to 3 items.
            if (position in dataList.indices) {
                val bean = dataList[position]
                (bean as? LdShopCommodity)?.takeIf { !it.commodityName.isNullOrBlank() }?.let {
                    ShopRouter.openCommodity(shopList.context, it)
                }
            }
        }

        // 隐藏商店区域
        shopContainer.hideView()

        // 观察数据变化
        ShopRouter.getInstance().recommendedLiveData.value.observe(owner) { data ->
            val beans = data as? List<LdShopCommodity> ?: emptyList()
            val hasData = beans.isNotEmpty()
            shopContainer.showConditionView(hasData)
            if (hasData) {
                shopList.scrollToPosition(0)
                adapter.setNewInstance(beans.toMutableList())
                hasLoaded = true
            }
        }

        // 加载商品数据
        ShopRouter.getInstance().loadCommodities()
    }

    companion object {
        @JvmField
        @Volatile
        var cachedInstance: ShopViewModel? = null
    }

    object ShopRouter {
        @JvmStatic
        fun getInstance(): ShopViewModel {
            // Double-checked locking: the volatile field lets this unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads from each creating
            // a view model.
            cachedInstance?.let { return it }
            synchronized(LdShopDelegate::class.java) {
                cachedInstance?.let { return it }
                return ShopViewModel().also { cachedInstance = it }
            }
        }

        @JvmStatic
        fun openCommodity(context: Context, bean: LdShopCommodity) {
            val url = bean.obtainRouterUrl()
            AppLog.d("click lds:", url)
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setShareState(2)
                builder.build().launchUrl(context, Uri.parse(url))
            } catch (e: Throwable) {
                // 无法用自定义标签页打开时改用浏览器
                BrowserFallback.open(context, url)
            }
        }
    }
}
