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
    /** 重新生成并存储 businessId */
    fun putBusinessId(businessType: String) {
        synchronized(businessIds) {
            businessIds[businessType] = generateUuid()
        }
    }
}
