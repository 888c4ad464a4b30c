package app.device3

import app.api.ServiceFactory
import com.brireria.cloudphonenet.net.ApiMainService

/**
 * Initializer of `lazy(...)` api services; [kind] selects which service is created.
 *
 * Kind 7 is the main business api ([ApiMainService], used by the start screen's ApiServiceHolder
 * for the global data and the splash cards), built on the default Retrofit client of the base url.
 * Each call creates a new service, so a lazy delegate keeps exactly one per owner.
 */
class LazyAccountApiFactory(val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            7 -> ServiceFactory.getDefaultInstance().createService(ApiMainService::class.java)
            else -> throw IllegalArgumentException("no api service of kind $kind")
        }
    }
}
