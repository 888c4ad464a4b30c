package connection

import android.os.IBinder

/**
 * Stand-in: one client's binding to a service of the virtual engine (not in the tree); holds the
 * binders of the client's service connections.
 */
class ConnectionRecord {
    val binders = HashSet<IBinder>()
}
