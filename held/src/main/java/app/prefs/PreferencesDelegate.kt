/*
 * Lazily builds one DataStore per delegate the first time the property is read on a Context, then
 * returns that same instance on every later read. The backing file name, migrations, corruption
 * handler and scope all come from the constructor, and migrations receive the application context.
 */
package app.prefs

import android.content.Context
import androidx.annotation.GuardedBy
import androidx.datastore.core.DataMigration
import data.corruption.CorruptionHandlerFunction
import storage.FileHelper
import preferences.DataStore
import preferences.DataStoreFactory
import preferences.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferencesDelegate(
    private val name: String,
    private val serializer: CorruptionHandlerFunction<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore> {

    private val lock = Any()

    @GuardedBy("lock")
    @Volatile
    private var INSTANCE: DataStore? = null

    /**
     * Gets the instance of the DataStore.
     *
     * @param thisRef must be an instance of [Context]
     * @param property not used
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore {
        // Double-checked locking: the volatile read skips the lock once the store is set, and the
        // second null check stops two racing threads from both creating a store.
        return INSTANCE ?: synchronized(lock) {
            if (INSTANCE == null) {
                val applicationContext = thisRef.applicationContext
                INSTANCE = DataStoreFactory.create(
                    serializer,
                    produceMigrations(applicationContext),
                    scope,
                    { FileHelper.getFile(applicationContext, name + ".preferences_pb") }
                )
            }
            INSTANCE!!
        }
    }
}
