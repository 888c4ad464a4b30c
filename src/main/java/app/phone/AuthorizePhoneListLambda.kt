/*
 * Runs one authorize-list request: the operator invoke lets callers call the object directly, and
 * it passes url and params unchanged to homeService.authorizePhoneList.
 */
package app.phone

import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.entity.ApiResponse

// 根据授权功能拉取数据请求
internal class AuthorizePhoneListLambda(
    private val repository: AuthRepository,
    private val url: String,
    private val params: HashMap<String, Any>
) {

    suspend operator fun invoke(): ApiResponse<List<AuthorizePhoneRsp>> {
        return repository.homeService.authorizePhoneList(url, params)
    }
}
