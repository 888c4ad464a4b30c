package com.ld.smile.util

import com.ld.smile.cache.LDCache

/**
 * The string cached under key (kept without expiry), or "" when there is none.
 */
fun loadCache(key: String): String =
    LDCache.getInstance()?.load(key, Long.MAX_VALUE, String::class.java) ?: ""
