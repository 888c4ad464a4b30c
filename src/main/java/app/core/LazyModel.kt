package app.core

import app.log.ServiceLocator
import com.ld.base.arch.base.android.BaseModel

open class LazyModel constructor(): BaseModel() {
    /**
     * The provider is fetched on first access to value, not at construction.
     */
    val lazyInstance = lazy {
        ServiceLocator.getApiProvider()
    }
}
