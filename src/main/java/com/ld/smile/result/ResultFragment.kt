/*
 * Launches an intent for a result from a fragment and reports the returned data through a lambda.
 * init must supply the intent, request code and callback before the fragment is attached, because
 * attaching starts the activity; the callback runs only for RESULT_OK with the matching request
 * code.
 */
package com.ld.smile.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * 通过Activity.startActivityForResult返回onActivityResult结果
 */
class ResultFragment : Fragment() {
    private var intent: Intent? = null
    private var requestCode: Int = -1
    private var callback: ((Intent?) -> Unit)? = null
    /**
     * Both onAttach overloads run on attach, and a retained fragment is attached again after
     * recreation, so this flag keeps the intent launched once; it is set even when the intent is
     * null.
     */
    private var activityStarted = false

    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            callback?.invoke(data)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (!activityStarted) {
            activityStarted = true
            startActivityForResult(
                intent ?: return,
                requestCode
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the intent and caller lambda so a destroyed fragment holds no references to
        // them; a retained fragment is only detached across a configuration change and keeps them.
        intent = null
        callback = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!activityStarted) {
            activityStarted = true
            startActivityForResult(
                intent ?: return,
                requestCode
            )
        }
    }
}
