/*
 * Carries a service token, start id and start intent. Equality comes from the data class over
 * these three properties, while hashCode and toString are written by hand to include fixed
 * taskRemoved and flags slots.
 */
package vm

import android.content.Intent
import android.os.IBinder

data class ServiceArgsData(val token: IBinder?, val startId: Int, val args: Intent?) {
    // taskRemoved is always false and flags always 0 here
    override fun hashCode(): Int {
        var result = token?.hashCode() ?: 0
        // Equal instances share their token, startId and args, so the constant slots keep hashCode
        // consistent with equals.
        result = result * 31 + false.hashCode()
        result = result * 31 + startId
        result = result * 31 + 0
        return result * 31 + (args?.hashCode() ?: 0)
    }

    override fun toString(): String =
            "ServiceArgsData(token=$token, taskRemoved=false, startId=$startId, flags=0, args=$args)"
}
