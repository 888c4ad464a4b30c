/*
 * Cancels authorization for a list of phones: the operator invoke passes token, groupId and
 * phoneIdList unchanged to homeService.cancelAuthorize.
 */
package app.phone

import com.ld.network.entity.ApiResponse

internal class CancelAuthorizeLambda(
    private val repository: AuthRepository,
    private val token: String,
    private val groupId: String,
    private val phoneIdList: List<Int>
) {
    suspend operator fun invoke(): ApiResponse<Any> {
        return repository.homeService.cancelAuthorize(token, groupId, phoneIdList)
    }
}
