/*
 * Calling a DeviceOperationRepository fetches a getYunPhonelist page with caller-chosen type, sort
 * and keyword, returned untyped.
 */
package app.phone

suspend operator fun DeviceOperationRepository.invoke(
    accountId: String,
    token: String,
    pageNo: Int,
    type: Int,
    sortType: Int,
    keyword: String
): Any? {
    return this.homeService.getYunPhonelist(accountId, token, 1000, pageNo, type, sortType, keyword)
}
