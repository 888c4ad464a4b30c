package com.ld.mediation

/** The app's settings for the mediation SDK, handed to every adapter. */
class LDAdSetting private constructor(builder: Builder) {
    val isOpenDebugLog: Boolean = builder.openDebugLog
    val isTestMode: Boolean = builder.testMode

    class Builder {
        internal var openDebugLog = false
        internal var testMode = false

        fun setOpenDebugLog(open: Boolean) = apply { openDebugLog = open }

        fun setTestMode(test: Boolean) = apply { testMode = test }

        fun build() = LDAdSetting(this)
    }
}
