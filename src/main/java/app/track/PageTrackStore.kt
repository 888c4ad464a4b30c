package app.track

import java.util.UUID

/**
 * Page fields are volatile so readers on any thread see the latest value, but the three are
 * written separately, so a reader can see a mix.
 */
object PageTrackStore {
    @JvmField @Volatile var pageName: String? = null
    @JvmField @Volatile var pageSite: String? = null
    @JvmField @Volatile var pageTag: String? = null
    @JvmField val uidCache = HashMap<String, String>()
    @JvmField val businessIds = HashMap<String, String>()

    /**
     * A new page name clears site and tag so stale values from the previous page are never
     * reported with it.
     */
    fun setPageName(pageName: String) {
        this.pageName = pageName
        pageSite = null
        pageTag = null
    }

    /**
     * Sets only the view tag; the page name and site stay as they are. Null clears it.
     */
    fun setPageTag(tag: String?) {
        pageTag = tag
    }

    /**
     * Records the site and view the user left the current page from; events of the next page
     * report them as ref_site and ref_view.
     */
    fun enterPage(site: String, viewId: String) {
        pageSite = site
        pageTag = viewId
    }

    /**
     * Sets only the site; the page name and tag stay as they are. Null clears it.
     */
    fun setPageSite(site: String?) {
        pageSite = site
    }

    fun getPageInfo(): Triple<String?, String?, String?> =
        Triple(pageName, pageSite, pageTag)

    /**
     * Returns the same UID for a key until removeUid is called; the first call creates and stores
     * one.
     */
    fun getOrCreateUid(key: String): String = synchronized(uidCache) {
        uidCache.getOrPut(key) { generateUuid() }
    }
    fun removeUid(key: String) {
        synchronized(uidCache) {
            uidCache.remove(key)
        }
    }

    /**
     * Each call returns a fresh random UUID and stores nothing.
     */
    fun generateUuid(): String = UUID.randomUUID().toString()
    /** 生成 UUID，不写入 [uidCache] */
    fun generateUuidCopy(): String = UUID.randomUUID().toString()
    fun getOrCreateBusinessId(businessType: String): String = synchronized(businessIds) {
        businessIds.getOrPut(businessType) { generateUuid() }
    }
    /** 页面的 trace_id：同一页面在 [putBusinessId] 之前一直相同 */
    fun traceId(page: String): String = getOrCreateBusinessId(page)

    /** 每次页面展示的 page_view_id，不存储 */
    fun newPageViewId(): String = generateUuid()

    /** 重新生成并存储 businessId */
    fun putBusinessId(businessType: String) {
        synchronized(businessIds) {
            businessIds[businessType] = generateUuid()
        }
    }
}
