/*
 * Indexes process records by name and then by virtual uid, so one process name can hold one record
 * per vuid. Add, look-up and remove all lock on procLock, which the owner passes in and can
 * therefore share with its own state.
 */
package app.process

import android.util.ArrayMap
import android.util.Log
import android.util.SparseArray

class ProcessList(private val procLock: Any) {
    private val processMap: ProcessNameMap = ProcessNameMap()
    fun removeProcessName(vUid: Int, processName: String) {
        Log.w(TAG, "removeProcessNameLocked: processName=" + processName + ", vUid=" + vUid, Throwable("ignore..."))
        synchronized(procLock) {
            val map = processMap.map
            val array = map[processName]
            val proc: ProcessRecord? =
                if (array != null) {
                    val record = array[vUid]
                    array.remove(vUid)
                    // Dropping an emptied inner array keeps the outer map limited to names that
                    // still have records. For example, removing vuid 10010 from a name that holds
                    // only that vuid removes the name too.
                    if (array.size() == 0) {
                        map.remove(processName)
                    }
                    record
                } else {
                    null
                }
            proc
        }
    }

    fun getProcessRecord(vUid: Int, processName: String): ProcessRecord? {
        Log.i(TAG, "getProcessRecordLocked: processName=" + processName + ", vUid=" + vUid)
        synchronized(procLock) {
            val map = processMap.map
            val array = map[processName]
            return array?.get(vUid)
        }
    }

    fun addProcessName(processName: String, vUid: Int, proc: ProcessRecord) {
        Log.i(TAG, "addProcessNameLocked: $processName, $vUid, $proc")
        synchronized(procLock) {
            val map = processMap.map
            var array = map[processName]
            if (array == null) {
                // Starts with capacity 2; a second put for the same vuid replaces the earlier
                // record.
                array = SparseArray(2)
                map.put(processName, array)
            }
            array.put(vUid, proc)
        }
    }

    companion object {
        private const val TAG = "ProcessList"
    }
}
