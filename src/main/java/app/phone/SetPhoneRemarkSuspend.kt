/*
 * Defers setPhoneRemark through call(); code goes third, then a fixed null, then remark.
 */
package app.phone

class SetPhoneRemarkSuspend(private val code: Int, private val holder: DeviceCommands, private val first: String, private val second: String, private val remark: String?) {
    suspend fun call() = holder.homeService.setPhoneRemark(first, second, code, null, remark)
}
