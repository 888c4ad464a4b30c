/*
 * Lists the supported ad networks, pairing each display name with the fully qualified class name
 * of its mediation adapter. The companion builds lookup maps in both directions from this list, so
 * adding a constant updates both maps.
 */
package com.ld.mediation

import java.util.TreeMap

enum class LDNetwork(val type: String, val adapterClassName: String) {
    ADMOB("AdMob", "com.ld.mediation.adapters.AdmobMediationAdapter"),
    FACEBOOK("Facebook", "com.ld.mediation.adapters.FacebookMediationAdapter"),
    PANGLE("Pangle", "com.ld.mediation.adapters.PangleMediationAdapter"),
    UNITY("Unity", "com.ld.mediation.adapters.UnityMediationAdapter"),
    APPLOVIN("AppLovin", "com.ld.mediation.adapters.AppLovinMediationAdapter"),
    MINTEGRAL("Mintegral", "com.ld.mediation.adapters.MintegralMediationAdapter"),
    TOPON("TopOn", "com.ld.mediation.adapters.TopOnMediationAdapter"),
    FYBER("Fyber", "com.ld.mediation.adapters.FyberMediationAdapter"),
    VUNGLE("Vungle", "com.ld.mediation.adapters.VungleMediationAdapter"),
    BIGO("Bigo", "com.ld.mediation.adapters.BigoAdsMediationAdapter"),
    CSJ("CSJ", "com.ld.mediation.adapters.CSJMediationAdapter"),
    GDT("GDT", "com.ld.mediation.adapters.GDTMediationAdapter"),
    BAIDU("Baidu", "com.ld.mediation.adapters.BaiduMediationAdapter"),
    TAKU("Taku", "com.ld.mediation.adapters.TakuMediationAdapter");

    companion object {
        /**
         * Cached once, because values() returns a new array on every call.
         */
        private val networks: Array<LDNetwork> = values()

        @JvmStatic
        val networkClassNameMap: TreeMap<String, String>
            // 获取网络类名称与广告适配器全路径名称的映射
            get() {
                // A new TreeMap is built on every read, so callers may change it freely. Keys are
                // ordered by String comparison, so AdMob comes before AppLovin because 'd' sorts
                // before 'p'.
                val map = TreeMap<String, String>()
                for (network in networks) {
                    map[network.type] = network.adapterClassName
                }
                return map
            }

        @JvmStatic
        val networkInfoMap: TreeMap<String, String>
            // 获取广告适配器全路径名称与网络类名称的映射
            get() {
                // Reverse lookup from adapter class name to network name; all 14 class names
                // differ, so no entry overwrites another.
                val map = TreeMap<String, String>()
                for (network in networks) {
                    map[network.adapterClassName] = network.type
                }
                return map
            }
    }
}
