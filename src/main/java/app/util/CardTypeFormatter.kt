package app.util

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.log.ServiceLocator
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.common.R
import java.util.Locale

/**
 * 机型（cardType）的显示名与图标。
 *
 * Name and icon come from the server's card type config (CardTypeInfo.cardName / cardImage, via
 * IStrategyCompatServer). Without a config entry the name falls back to the type's category
 * (VIP/KVIP/MVIP/XVIP) and the icon to the category's local icon.
 */
object CardTypeFormatter {

    /**
     * 机型显示名；没有配置时用分类名（如 KVIP），都没有时为 ""
     */
    @JvmStatic
    fun getCardTypeName(cardType: Int): String {
        val name = cardTypeInfo(cardType)?.cardName
        if (!name.isNullOrEmpty()) return name
        return category(cardType)
    }

    /**
     * 同 [getCardTypeName]
     */
    @JvmStatic
    fun getCardName(cardType: Int): String = getCardTypeName(cardType)

    /**
     * 同 [getCardTypeName]
     */
    @JvmStatic
    fun cardTypeName(cardType: Int): String = getCardTypeName(cardType)

    /**
     * 同 [getCardTypeName]
     */
    @JvmStatic
    fun format(cardType: Int): String = getCardTypeName(cardType)

    /**
     * 显示机型图标：优先服务端配置的图片，没有或加载失败时用本地分类图标
     */
    @JvmStatic
    fun setCardTypeIcon(iv: ImageView, cardType: Int) {
        BusinessKit.showDeviceIcon(iv, cardTypeInfo(cardType)?.cardImage, cardType)
    }

    /**
     * 同 [setCardTypeIcon]
     */
    @JvmStatic
    fun setCardIcon(iv: ImageView, cardType: Int) = setCardTypeIcon(iv, cardType)

    /**
     * 同 [setCardTypeIcon]
     */
    @JvmStatic
    fun bindIcon(iv: ImageView, cardType: Int) = setCardTypeIcon(iv, cardType)

    /**
     * 同 [setCardTypeIcon]
     */
    @JvmStatic
    fun bindCardType(iv: ImageView, cardType: Int) = setCardTypeIcon(iv, cardType)

    /**
     * 本地分类图标；分类未知时隐藏图标
     */
    @JvmStatic
    fun showFallbackIcon(iv: ImageView, cardType: Int) {
        val icon = when (category(cardType).lowercase(Locale.ENGLISH)) {
            "vip" -> R.drawable.ic_vip_type_icon
            "kvip" -> R.drawable.ic_kvip_type_icon
            "mvip" -> R.drawable.ic_mvip_type_icon
            "xvip" -> R.drawable.ic_xvip_type_icon
            else -> 0
        }
        if (icon == 0) {
            iv.setImageDrawable(null)
            iv.visibility = View.GONE
        } else {
            iv.setImageResource(icon)
            iv.visibility = View.VISIBLE
        }
    }

    /**
     * 当前语言是否从右到左排列（阿拉伯语等）
     */
    @JvmStatic
    fun isRtl(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    private fun cardTypeInfo(cardType: Int): CardTypeInfo? =
        runCatching { ServiceLocator.getStrategyCompatServer().getDeviceInfoByCardType(cardType) }.getOrNull()

    private fun category(cardType: Int): String =
        runCatching { ServiceLocator.getStrategyCompatServer().type2Category(cardType) }.getOrNull().orEmpty()
}
