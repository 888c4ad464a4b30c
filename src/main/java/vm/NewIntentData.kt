/*
 * Payload for new-intent delivery; creator becomes the referrer and token identifies the target
 * activity.
 */
package vm

import android.content.Intent
import android.os.IBinder

data class NewIntentData(val creator: String?, val token: IBinder?, val intent: Intent?)
