/*
 * Payload for service creation: the token keys the created service, and info supplies its class
 * name and package.
 */
package vm

import android.content.pm.ServiceInfo
import android.os.IBinder

data class CreateServiceData(
    val token: IBinder?,
    val info: ServiceInfo?
)
