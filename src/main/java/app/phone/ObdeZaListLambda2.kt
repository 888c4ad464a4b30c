/*
 * Deferred device-list call: page size 1000, type 0, sort -1, and filter in the orderBy position.
 */
package app.phone

internal class ObdeZaListLambda2(
    private val owner: ObdeZaRepository,
    private val ownerId: String, private val token: String,
    private val page: Int, private val filter: String
) {
    suspend operator fun invoke() =
        owner.homeService.getYunPhonelist(ownerId, token, 1000, page, 0, -1, filter)
}
