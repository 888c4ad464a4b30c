/*
 * Bundles several unrelated callbacks into one zero-argument function. caseIndex picks a branch,
 * target is cast to the type that branch needs, and invoke returns that branch's result:
 * createLocalAdapter's value, Unit, a CoroutineScope or a list of strings. A mismatched target and
 * index throws ClassCastException only when invoke runs, and any index other than 0 to 3 falls
 * into the fragment branch.
 */
package app.callback2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.ld.common.R
import com.ld.common.ui.view.AndroidVersionView
import com.ld.help.article.ArticleActivity
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.obdeza.activity.ObdeZaControlActivity
import ads.impl.BrireRiaSdkServerImpl
import app.devicelist.CloudPlayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DispatchFunction(
    val target: Any,
    val caseIndex: Int,
) : () -> Any? {
        override fun invoke(): Any? = when (caseIndex) {
            0 -> {
                val view = target as AndroidVersionView
                view.createLocalAdapter(view)
            }
            1 -> {
                val activity = target as ObdeZaControlActivity
                (activity.viewModel as CloudPlayViewModel).relaunchRequested = true
                val intent = IntentUtils.getLaunchAppIntent(activity.packageName)
                // 应用在前台时优先使用栈顶 Activity 启动
                val context: Context = if (AppUtils.isAppForeground()) {
                    // getTopActivity may return null, in which case the application context is
                    // used instead.
                    ActivityUtils.getTopActivity() ?: Utils.getApp()
                } else {
                    Utils.getApp()
                }
                // Starting an Activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Unit
            }
            2 -> {
                val impl = target as BrireRiaSdkServerImpl
                // A new scope is built on each invoke; SupervisorJob keeps one failed child from
                // cancelling the others, and failures go to the impl's exceptionHandler.
                CoroutineScope(SupervisorJob(null).plus(Dispatchers.Default).plus(impl.exceptionHandler))
            }
            3 -> {
                val activity = target as ArticleActivity
                arrayListOf(activity.getString(R.string.discovery_tutorial), activity.getString(R.string.discovery_faq), activity.getString(R.string.discovery_notify))
            }
            else -> {
                val fragment = target as NewDiscoverFragment
                arrayListOf(fragment.getString(R.string.discovery_tutorial), fragment.getString(R.string.discovery_notify))
            }
        }
    }
