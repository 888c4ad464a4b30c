package com.ld.mine.bean

import java.util.Locale

/** One entry of the app language list: the name shown to the user and the locale it applies. */
data class LanguageBean(val name: String, val local: Locale)
