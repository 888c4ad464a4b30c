/*
 * Forwards each click to SettingActivity.updateObsParamsAction inside a coroutine on the main
 * thread, passing the same AtomicBoolean to every call.
 */
package app.mine.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ld.mine.activity.SettingActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 在主线程协程中处理点击
internal class AsyncClickListener(private val activity: SettingActivity, private val running: AtomicBoolean) : View.OnClickListener {
    override fun onClick(view: View) {
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.updateObsParamsAction(view, running)
        }
    }
}
