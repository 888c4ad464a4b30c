// stand-in: the virtual-app engine's server side is not part of this build
package app.storage2

/** Saves the storage service's settings; the stand-in server keeps them in memory only. */
class StoragePersister(private val service: StorageManagerService) {
    fun save() = Unit
}
