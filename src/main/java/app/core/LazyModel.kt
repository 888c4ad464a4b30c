package app.core

import com.ld.base.arch.base.android.BaseModel

open class LazyModel constructor(): BaseModel() {
    /**
     * The Mine API service (CallbackFactory case 0), created on first access to value, not at
     * construction; every subclass casts it to ApiMineService.
     */
    val lazyInstance = lazy(CallbackFactory(0) as () -> Any)
}
