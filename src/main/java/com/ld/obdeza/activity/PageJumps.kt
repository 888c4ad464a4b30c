package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.ld.obdeza.pop.PopOnlyConfirm

/** Opens [T] with [index] in the [IntentParam.INDEX] extra. */
inline fun <reified T : Activity> Activity.pageJumpIndex(index: Int) {
    startActivity(Intent(this, T::class.java).putExtra(IntentParam.INDEX, index))
}

/** A confirm dialog with [title] and the [content] text; [onConfirm] runs on confirm. */
fun Activity.showGeneralDialog(title: String, @StringRes content: Int, onConfirm: () -> Unit) {
    PopOnlyConfirm.show(this, title, getString(content), onConfirm)
}
