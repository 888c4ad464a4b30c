/*
 * Turns the platform MeasurementManager's callback calls into suspend functions. Each wrapper
 * passes the coroutine's continuation to the manager as an OutcomeReceiver, so the caller either
 * resumes with the result or gets the error thrown at the suspend point. One manager, looked up
 * from the context when the implementation is built, serves every call that reaches the platform.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementApiImpl(context: Context) : MeasurementApi() {
        /**
         * The lookup result is assigned to a non-null type, so a null from getSystemService makes
         * construction throw.
         */
        @JvmField
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        @DoNotInline
        @RequiresPermission
        suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The coroutine stays suspended until the receiver gets onResult or onError, and the
            // result value is discarded. No cancellation handler is installed, so cancelling the
            // caller does not stop the platform request.
            suspendCancellableCoroutine<Any> {
                manager.registerSource(
                    uri,
                    inputEvent,
                    CodeFocusListener(),
                    it.asOutcomeReceiver(),
                )
            }
        }

        // Always fails with a NullPointerException.
        @DoNotInline
        suspend fun registerWebSource(request: TimerEditViewModel) {
            suspendCancellableCoroutine<Unit> {
                WebSourceRegistration.prepare()
                throw NullPointerException()
            }
        }

        @DoNotInline
        @RequiresPermission
        suspend fun registerTrigger(uri: Uri) {
            // Follows the same pattern as registerSource, but only the trigger URI is passed, with
            // no input event.
            suspendCancellableCoroutine<Any> {
                manager.registerTrigger(
                    uri,
                    CodeFocusListener(),
                    it.asOutcomeReceiver(),
                )
            }
        }

        // Always fails with a NullPointerException.
        @DoNotInline
        @RequiresPermission
        suspend fun registerWebTrigger(request: DeviceRepeatCallback) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerRegistration.prepare()
                throw NullPointerException()
            }
        }

        // Always fails with a NullPointerException.
        @DoNotInline
        @RequiresPermission
        suspend fun registerAppAttribution(request: InstallHelper) {
            suspendCancellableCoroutine<Unit> {
                com.facebook.appevents.gps.ara.a_2.b()
                throw NullPointerException()
            }
        }

        @DoNotInline
        @RequiresPermission
        suspend fun getAdIdReadyCoroutine(): Int =
            suspendCancellableCoroutine { cancellableContinuation ->
                manager.getMeasurementApiStatus(
                    CodeFocusListener(),
                    cancellableContinuation.asOutcomeReceiver()
                )
            }
    }
}
