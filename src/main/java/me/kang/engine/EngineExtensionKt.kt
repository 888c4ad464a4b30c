/*
 * Provides top-level extension helpers for Android views, resources, Calendar dates, coroutines,
 * LiveData and WorkManager. The coroutine helpers run a suspending block in a scope and turn its
 * outcome into callbacks or a kotlin.Result, judged either by a network Result's ok flag and data
 * (launchNet, netScope) or by whether the block threw (safeAsync, launchRequest,
 * runSuspendCatching). getRelativeTimeText chains getTodayStartMillis, getYear and getWeekOfYear,
 * all on the default-zone Calendar, to choose a label.
 */
package me.kang.engine

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.ld.base.rvadapter.BaseQuickAdapter

import java.util.Calendar

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import me.kang.engine.http.Result

/**
 * 获取年
 */
fun getYear(specifyMills: Long): Int {
    val cal = Calendar.getInstance()
    cal.timeInMillis = specifyMills
    return cal.get(Calendar.YEAR)
}

fun ImageView.setImageByCondition(cond: Boolean, @DrawableRes normalRes: Int, @DrawableRes selectRes: Int) {
    setImageResource(if (cond) selectRes else normalRes)
}

fun TextView.setTextByCondition(cond: Boolean, normalText: Int, selectText: Int) {
    // The Int arguments are string resource ids resolved through StringUtils, so cond true shows
    // selectText.
    setText(if (cond) selectText.getStringRes() else normalText.getStringRes())
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun @receiver:StringRes Int.getStringFromContext(context: Context): String {
    return context.getString(this)
}

fun @receiver:StringRes Int.getStringRes(): String {
    return StringUtils.getString(this)
}

/**
 * 获取当天的开始时间的毫秒数
 */
fun getTodayStartMillis(): Long {
    val currentDate = Calendar.getInstance()
    // Zeroing every field below the day gives local midnight of today, e.g. 15:42:10.500 becomes
    // 00:00:00.000 of the same date.
    currentDate[Calendar.HOUR_OF_DAY] = 0
    currentDate[Calendar.SECOND] = 0
    currentDate[Calendar.MINUTE] = 0
    currentDate[Calendar.MILLISECOND] = 0
    return currentDate.timeInMillis
}

/**
 * 获取周数——指定时间是当年的第多少周
 * @param specifyMills 时间戳
 */
fun getWeekOfYear(specifyMills: Long): Int {
    val cal = Calendar.getInstance()
    cal.timeInMillis = specifyMills
    // The week number follows the default locale's first-day-of-week rules, so one instant can
    // give different weeks on different locales.
    return cal.get(Calendar.WEEK_OF_YEAR)
}

fun View.setGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun Activity.keepScreenOn() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * 在指定作用域中执行请求，并按结果分发到成功、空数据或失败回调
 */
inline fun <reified T> launchNet(
    scope: CoroutineScope,
    noinline block: suspend () -> Result<T>,
    noinline onSuccess: ((T) -> Unit)? = null,
    noinline onEmpty: (() -> Unit)? = null,
    noinline onFailed: ((Result<*>) -> Unit)? = null
) {
    // Exceptions from block are not caught here, unlike netScope. A not-ok result goes to
    // onFailed; an ok result whose data fails the runtime is-T check, such as null for a non-null
    // T, goes to onEmpty.
    scope.launch {
        val result = block()
        val data = result.data
        when {
            !result.isOk -> onFailed?.invoke(result)
            data is T -> onSuccess?.invoke(data)
            else -> onEmpty?.invoke()
        }
    }
}

fun <T> BaseQuickAdapter<T, *>.notifyItemChangedAt(position: Int) {
    if (position != RecyclerView.NO_POSITION) {
        // Adapter positions include header rows, so position 2 with one header notifies row 3;
        // NO_POSITION is ignored.
        notifyItemChanged(position + headerLayoutCount)
    }
}

fun <T> ComponentActivity.observeFlow(flow: MutableStateFlow<T>, observer: (T) -> Unit) {
    // A StateFlow never completes, so collection lasts until lifecycleScope is cancelled when the
    // activity is destroyed, including while it is stopped.
    lifecycleScope.launch {
        flow.collect { observer(it) }
    }
}

fun getTimeOfDayMillis(hour: Int, min: Int, second: Int = 0): Long = Calendar.getInstance().apply {
    set(1970, 1, 1, hour, min, second)
}.timeInMillis

/**
 * 将时间字符串转换为相对当前时间的描述
 */
fun getRelativeTimeText(timeStr: String): String {
    val beforeTime = TimeUtils.string2Millis(timeStr)
    val now = System.currentTimeMillis()
    val delta = now - beforeTime
    // Deltas under one hour return the minute count with a minute suffix, e.g. 90000 ms gives
    // "1分钟前"; a future time gives a negative delta and also lands here.
    if (delta < 3600000L) {
        return "${(delta / 60000)}分钟前"
    }
    // Between one hour and one day whole hours are shown, e.g. 5400000 ms gives 1小时前.
    if (delta < 86400000L) {
        return "${delta / 3600000}小时前"
    }
    // Older times are bucketed by calendar day against midnight of today minus N days, so
    // yesterday 10:00 seen today at 12:00 (26 hours) gives 1天前.
    val todayMillis = getTodayStartMillis()
    if (beforeTime >= (todayMillis - 86400000L)) {
        return "1天前"
    }
    if (beforeTime >= (todayMillis - 172800000L)) {
        return "2天前"
    }
    if (beforeTime >= (todayMillis - 259200000L)) {
        return "3天前"
    }
    if (beforeTime >= (todayMillis - 345600000L)) {
        return "4天前"
    }
    if (beforeTime >= (todayMillis - 432000000L)) {
        return "5天前"
    }
    if (beforeTime >= (todayMillis - 518400000L)) {
        return "6天前"
    }
    if (beforeTime >= (todayMillis - 604800000L)) {
        return "7天前"
    }
    val year = getYear(beforeTime)
    val currYear = getYear(now)
    // A delta of 365 days or more reports the calendar-year difference, raised to 1 when both
    // years match, which a leap year allows.
    if (delta >= 31536000000L) {
        val yearDelta = (currYear - year).let { if (it == 0) 1 else it }
        return "${yearDelta}年前"
    }
    // Same-year times use the week-of-year difference; times across a year boundary fall back to
    // whole weeks of delta, e.g. 20 days gives 2周前.
    if (year == currYear) {
        val weekNow = getWeekOfYear(now)
        val weekBefore = getWeekOfYear(beforeTime)
        return "${(weekNow - weekBefore)}周前"
    }
    return "${(delta / 86400000L / 7)}周前"
}

suspend fun <T> runSuspendCatching(block: suspend () -> T): kotlin.Result<T> {
    // kotlin.Result is spelled out because this file imports another Result type; an exception
    // from block becomes a failure value instead of being thrown.
    return runCatching { block() }
}

/**
 * 异步执行，结果以Result返回
 */
fun <T> CoroutineScope.safeAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> T
): Deferred<kotlin.Result<T>> = async(context) {
    // The Deferred completes with a success or failure Result, so await hands back block's
    // exception as a value.
    runCatching { block() }
}

fun WorkRequest.observeWork(owner: LifecycleOwner, observer: Observer<WorkInfo>) {
    WorkManager.getInstance(Utils.getApp().applicationContext).getWorkInfoByIdLiveData(id)
        .observe(owner, observer)
}

/**
 * 异步执行并在执行完成后回调处理结果
 *
 * @param context 协程调度上下文
 * @param onCompleted 任务完成回调
 * @param block 要异步执行的任务
 */
fun <T> CoroutineScope.launchRequest(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> T,
    onCompleted: suspend (kotlin.Result<T>) -> Unit
) {
    launch(context) {
        // onCompleted runs in the same coroutine right after block, receiving either its value or
        // the exception it threw.
        val result = runCatching { block() }
        onCompleted(result)
    }
}

/**
 * 线程安全的赋值, 解决livedata不在主线程赋值,setValue报错的问题
 */
fun <T> MutableLiveData<T>.setValueSafe(value: T) {
    if (ThreadUtils.isMainThread()) {
        this.value = value
    } else {
        // postValue delivers on the main thread later; several posts before it runs deliver only
        // the last value.
        postValue(value)
    }
}

/**
 * 为TextView设置CompoundDrawable
 * @param drawableRes 资源图标
 * @param position 位置 1-上 2-下 3-右 其他-左
 */
fun TextView.setCompoundDrawableAt(@DrawableRes drawableRes: Int, position: Int = 0) {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    when (position) {
        1 -> top = drawableRes
        2 -> bottom = drawableRes
        3 -> right = drawableRes
        else -> left = drawableRes
    }
    // Zero means no drawable, so only the chosen side gets an icon and the other three sides are
    // cleared.
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

fun setOnClickListeners(clickListener: View.OnClickListener, vararg view: View) {
    view.forEach {
        it.setOnClickListener(clickListener)
    }
}

fun setOnLongClickListeners(listener: View.OnLongClickListener, vararg view: View) {
    view.forEach {
        it.setOnLongClickListener(listener)
    }
}

/**
 * 设置控件显示状态
 * @param isShow 是否显示
 * @param inVisible 隐藏是否显示控件的空间，true不显示控件但占空间，false既不显示控件又不显控件的空间
 */
fun setVisibilityState(view: View, isShow: Boolean, inVisible: Boolean = false) {
    // isShow takes priority; inVisible only chooses between INVISIBLE and GONE when hiding.
    when {
        isShow -> {
            view.setVisible()
        }
        inVisible -> {
            view.setInvisible()
        }
        else -> {
            view.setGone()
        }
    }
}

fun String.parseColorOrDefault(): Int {
    // Strings that Color.parseColor rejects fall back to the transparent system color resolved
    // through getColor below.
    return runCatching { Color.parseColor(this) }.getOrNull() ?: android.R.color.transparent.getColor()
}

/**
 * 分离字符串中的数字跟字母
 */
fun String.splitNumberAndLetters(): Pair<Int, String> {
    val chars = toCharArray()
    val numBuff = StringBuilder()
    val letterBuff = StringBuffer()
    chars.forEach {
        // Letters and digits are collected separately in order, so "A12b3" gives 123 and "Ab";
        // other characters are dropped.
        if (it.isLetterOrDigit()) {
            when {
                it.isDigit() -> numBuff.append(it)
                it.isLetter() -> letterBuff.append(it)
                else -> {} // Ignore other characters
            }
        }
    }
    // No digits, or a digit run too large for Int, gives -1.
    val num = numBuff.toString().toIntOrNull() ?: -1
    return num to letterBuff.toString()
}

fun @receiver:ColorInt Int.getColor(): Int {
    return ColorUtils.getColor(this)
}

/**
 * 获取DrawableId对应的 [Drawable]
 */
fun @receiver:DrawableRes Int.getDrawable2(): Drawable {
    return ResourceUtils.getDrawable(this)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun <T> CoroutineScope.netScope(
    block: suspend () -> Result<T>,
    onSuccess: ((T?) -> Unit)? = null,
    onEmpty: (() -> Unit)? = null,
    onFailed: ((Result<*>) -> Unit)? = null
) = launch {
    try {
        block().handleResult(onSuccess, onEmpty, onFailed)
    } catch (throwable: Throwable) {
        // The try also covers handleResult, so a throw there or from block reaches onFailed as a
        // Result with code -1 and the throwable's message or "Server error".
        onFailed?.invoke(Result(-1, throwable.message ?: "Server error", null))
    }
}
