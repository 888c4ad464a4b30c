package com.ld.mediation

/** What a rewarded ad gives the user, as its network reports it. */
data class LDReward(val amount: Int, val label: String?) {
    companion object {
        @JvmStatic
        fun create(amount: Int, label: String?) = LDReward(amount, label)

        /** A network that reports no amount gives one unit. */
        @JvmStatic
        fun createDefault() = LDReward(1, "")
    }
}
