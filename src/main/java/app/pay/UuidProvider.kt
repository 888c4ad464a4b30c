/*
 * Exposes the device uuid through a repository built lazily from factory index 0.
 */
package app.pay

object UuidProvider {
    private val repository by lazy { ServiceFactory(0).invoke() as UuidRepository }

    suspend fun fetchUuid(): Result<String> = repository.getUuid()
}
