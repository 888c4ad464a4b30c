/*
 * Opens the store's subscription page for a record's plan. It falls back to
 * LDPay.openPlayStoreSubscriptions when no store app resolves the intent or when starting it
 * throws. It acts as a no-argument function, so a dialog can keep it as a callback.
 */
package mine.item

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ld.common.bean.PhoneRsp
import com.ld.smile.pay.LDPay
import java.util.Locale

class CancelCallbackHolder(activity: FragmentActivity, val bean: PhoneRsp.RecordsBean) : () -> Unit {
    val activity: Activity = activity
    override operator fun invoke() {
        // Locale.ROOT keeps lowercasing independent of the device language; a null cardTypeDesc
        // leaves sku null, which the URL template writes as null.
        val sku = bean.cardTypeDesc?.lowercase(Locale.ROOT)
        val packageName = activity.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/account/subscriptions?sku=${sku}&package=${packageName}")
            intent.setPackage("com.android.vending")
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                // 没有安装应用市场
                LDPay.openPlayStoreSubscriptions(sku)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LDPay.openPlayStoreSubscriptions(sku)
        }
    }

}
