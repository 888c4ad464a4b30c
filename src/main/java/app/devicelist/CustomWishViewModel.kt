/*
 * Holds the state of the custom device wish form: the entered game, device and content, the
 * observables that CustomWishSaveLambda posts to, and a submitting flag.
 */
package app.devicelist

import app.base.BaseViewModel2
import app.factory.ApiFactory
import app.observable.ObservableValue
import app.supplier.ValueFactory
import java.util.concurrent.atomic.AtomicBoolean

class CustomWishViewModel : BaseViewModel2() {

    val submitResult = ObservableValue<String>()

    val submitDone = ObservableValue<Unit>()

    val repoLazy = lazy(ValueFactory(2))
    val apiLazy = lazy(ApiFactory(this) as () -> List<Pair<Int, String>>)

    /**
     * CustomWishSaveLambda clears this after each save attempt.
     */
    val submitting = AtomicBoolean(false)

    var gameName: String = ""
    var wishDeviceId: String = ""
    var wishContent: String = ""
}
