/*
 * Fetches one page of phones for a card type through Device2's homeService. It implements the
 * suspend function type, so the object itself can be passed as a block.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

class PhoneListSimpleLambda(
    private val repository: Device2,
    private val uid: String?,
    private val token: String?,
    private val size: Int,
    private val current: Int,
    private val cardType: Int?
) : suspend () -> ApiResponse<PhoneRsp> {
    override suspend fun invoke(): ApiResponse<PhoneRsp> {
        // cardType may be null and is passed on as is, followed by a fixed -1.
        return repository.homeService.getYunPhonelist(uid, token, size, current, cardType, -1)
    }
}
