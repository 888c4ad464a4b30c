package app.reward

/**
 * The VIP perks listed in the reward help popup, in the order shown.
 */
enum class VipInfoData {
    CHECK_IN,
    AD,
    CPI;

    companion object {
        @JvmField
        val vipList: List<VipInfoData> = listOf(CHECK_IN, AD, CPI)
    }
}
