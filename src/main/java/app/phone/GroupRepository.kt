package app.phone

import app.timer2.TimerTaskModel
import com.ld.common.bean.GroupRsps
import com.ld.network.entity.ApiResponse

/** Supplies the inherited home service to the group actions. */
class GroupRepository : TimerTaskModel() {

    /** 分组列表：不按分组名过滤，返回当前账号的全部分组 */
    suspend fun invokeHttp(uid: String?, token: String?): ApiResponse<List<GroupRsps.DataBean>> =
        executeHttp { homeService.groupList(uid, token, "") }
}
