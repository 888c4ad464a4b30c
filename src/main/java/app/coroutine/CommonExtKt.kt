/*
 * Small helpers for views, strings, colors, drawables and coroutines. The view helpers set
 * visibility or enabled state, either on one view or across varargs where null entries are
 * skipped. The coroutine helpers wrap work in Result. launchCatching goes through
 * runCatchingSuspend, which rethrows cancellation. asyncCatching uses plain runCatching.
 */
package app.coroutine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun setOnClickListeners(
    clickListener: View.OnClickListener,
    vararg view: View,
) {
    // Every view in the varargs gets the same listener instance.
    view.forEach {
        it.setOnClickListener(clickListener)
    }
}

/**
 * Resolves through StringUtils, so no Context is needed, unlike getStringFromContext.
 */
fun getStringFromRes(@StringRes id: Int): String = StringUtils.getString(id)

fun getStringFromContext(@StringRes id: Int, context: Context): String =
    context.getString(id)

/**
 * VISIBLE when [show] is true, otherwise GONE.
 */
fun View.showConditionView(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.enableView() {
    isEnabled = true
}

fun View.disableView() {
    isEnabled = false
}

fun View.invisibleView() {
    visibility = View.INVISIBLE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    // Writes GONE only when the view is not already GONE.
    if (visibility != View.GONE) visibility = View.GONE
}

/** 显示多个 View，null 跳过 */
fun showView(vararg views: View?) {
    views.forEach { it?.showView() }
}

/** 隐藏多个 View，null 跳过 */
fun hideView(vararg views: View?) {
    views.forEach { it?.hideView() }
}

/** 多个 View 设为 INVISIBLE，null 跳过 */
fun invisibleView(vararg views: View?) {
    views.forEach { it?.invisibleView() }
}

/**
 * The whole block is wrapped, so await returns a Result instead of throwing the block's exception.
 */
inline fun <T> CoroutineScope.asyncCatching(crossinline block: suspend () -> T): Deferred<Result<T>> =
    async { runCatching { block() } }


inline fun <T> CoroutineScope.launchCatching(
    crossinline block: suspend () -> T,
    crossinline onCompleted: suspend (Result<T>) -> Unit,
): Job = launch {
    // Success or failure of block reaches onCompleted; a cancellation is rethrown first, so
    // onCompleted is then skipped.
    onCompleted(runCatchingSuspend { block() })
}

/**
 * 同 [CoroutineScope.launchCatching]，scope 作为第一个参数传入
 */
@JvmName("launchCatchingIn")
fun <T> launchCatching(
    scope: CoroutineScope,
    block: suspend () -> T,
    onCompleted: suspend (Result<T>) -> Unit,
): Job = scope.launchCatching({ block() }, { onCompleted(it) })

/**
 * 与 runCatching 相同，但协程取消异常会继续抛出
 */
suspend inline fun <T> runCatchingSuspend(crossinline block: suspend () -> T): Result<T> = runCatching {
    block()
}.onFailure {
    // Rethrowing keeps cancellation from turning into a failed Result; any other exception stays
    // inside the Result.
    if (it is CancellationException) {
        throw it
    }
}

/**
 * 将数字和字母分开，没有数字时数字部分为 -1
 *
 * 如: "12AB" -> 12 "AB"
 */
fun String.splitDigitsAndLetters(): Pair<Int, String> {
    val digitBuffer = StringBuilder()
    val letterBuffer = StringBuffer()

    // Characters that are neither letters nor digits are dropped, e.g. "1a-2b" gives digits "12"
    // and letters "ab".
    this.forEach { char ->
        if (char.isLetterOrDigit()) {
            when {
                char.isDigit() -> digitBuffer.append(char)
                char.isLetter() -> letterBuffer.append(char)
            }
        }
    }

    // No digits, or more digits than an Int can hold, give -1, e.g. "AB" becomes -1 and "AB".
    val number = digitBuffer.toString().toIntOrNull() ?: -1
    val letters = letterBuffer.toString()

    return Pair(number, letters)
}

/** Color.parseColor on this string; throws IllegalArgumentException for an unknown color. */
fun String.parseColor(): Int = Color.parseColor(this)

fun String.parseColorOrTransparent(): Int {
    // Any parse failure falls back to the transparent color, e.g. "#zz" yields transparent.
    return this.runCatching { Color.parseColor(this) }
        .getOrElse { ColorUtils.getColor(android.R.color.transparent) }
}

/**
 * Uses the application context from Utils; the !! throws NullPointerException if ContextCompat
 * returns null.
 */
fun getDrawableById(@DrawableRes drawable: Int): Drawable = ContextCompat.getDrawable(
    Utils.getApp(), drawable
)!!
