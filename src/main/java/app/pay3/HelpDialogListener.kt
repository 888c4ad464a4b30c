package app.pay3

import android.view.View
import app.log.ServiceLocator
import com.ld.common.ui.SelectDialog
import com.ld.pay.ui.WalletActivity

/**
 * "Contact us" button of the wallet help dialog. SelectDialog dismisses [dialog] before calling
 * this, so only the customer service page is opened here.
 */
class HelpDialogListener(
    private val dialog: SelectDialog,
    private val activity: WalletActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ServiceLocator.getConfigServer().contactService(activity, "wallet help")
    }
}
