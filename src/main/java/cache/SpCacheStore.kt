package cache

import app.device.id.PrefsWrapper
import app.device.id.md5
import com.ld.track.LDTrack

/**
 * 基于 SharedPreferences 的缓存存储实现类。
 *
 * 设计要点：
 * - 继承 GsonCacheStore，实现基于 SharedPreferences 的字符串读写；
 * - 采用 MD5 哈希编码对键进行处理；
 *
 * 注意事项：
 * - 键名会进行 MD5 编码，所以原始键名不会直接出现在 SharedPreferences 中
 */
class SpCacheStore : GsonCacheStore() {

    val prefs: PrefsWrapper =
            // 获取应用级别的 SharedPreferences 实例
            PrefsWrapper.get(LDTrack.app, "ld_pref")


    /**
     * A blank key returns "" without any lookup, while an unknown key returns null. Both lead to
     * null from read.
     */
    fun getString(key: String): String? {
        if (key.isBlank()) {
            return ""
        }
        // 对键进行 MD5 编码
        val md5Key: String = key.md5()
        return prefs.sharedPreferences.getString(md5Key, null)
    }

    /**
     * 直接写入字符串值的方法（公开方法）。
     * 键或值为空白时不写入。
     *
     * @param key    缓存键
     * @param value  字符串值
     */
    fun putString2(key: String, value: String) {
        // Blank keys and blank values are dropped without an error, which matches read treating
        // blank stored values as absent.
        if (key.isBlank() || value.isBlank()) {
            return
        }
        // 对键进行 MD5 编码
        val md5Key: String = key.md5()
        // 获取 SharedPreferences 编辑器并应用
        this@SpCacheStore.prefs.sharedPreferences
                .edit()
                .putString(md5Key, value)
                .apply()
    }
}
