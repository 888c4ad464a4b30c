package app.dns2

import android.content.Context
import com.alibaba.pdns.manager.DNSServerManager

/**
 * Stand-in: the HTTP-DNS SDK set-up the app runs at start is not in the tree. This only starts the
 * tree's DNS server manager (its refresh scheduler) in the main process.
 */
object HttpDnsInitializer {
    @JvmStatic
    fun init(context: Context, isMainProcess: Boolean) {
        if (isMainProcess) DNSServerManager.getInstance()
    }
}
