/*
 * Defers one homeService.groupList call as a suspend lambda, always passing an empty string as the
 * third argument.
 */
package app.phone

import com.ld.common.bean.GroupRsps
import com.ld.network.entity.ApiResponse

class GroupListSuspend(private val holder: PhoneListFetcher, private val first: String, private val second: String) : suspend () -> ApiResponse<List<GroupRsps.DataBean>> {
    override suspend fun invoke(): ApiResponse<List<GroupRsps.DataBean>> = holder.homeService.groupList(first, second, "")
}
