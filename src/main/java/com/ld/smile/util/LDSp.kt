package com.ld.smile.util

import android.content.Context
import android.content.SharedPreferences
import com.ld.smile.LDConst
import java.util.concurrent.ConcurrentHashMap

/**
 * SharedPreferences of the SDK, one instance per file name.
 */
class LDSp private constructor(context: Context, name: String, mode: Int) {

    private val sp: SharedPreferences = context.applicationContext.getSharedPreferences(name, mode)

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String, defValue: String?): String? = sp.getString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    fun clear() {
        sp.edit().clear().apply()
    }

    companion object {
        private val instances = ConcurrentHashMap<String, LDSp>()

        /**
         * The store named [name] (LDConst.SP_NAME by default), opened in [mode].
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context, name: String = LDConst.SP_NAME, mode: Int = Context.MODE_PRIVATE): LDSp =
            instances.getOrPut(name) { LDSp(context, name, mode) }
    }
}
