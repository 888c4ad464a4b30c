/*
 * When a password box gains focus, this sends focus back to the first empty box that comes before
 * it. Otherwise it selects the box's text and highlights the box. When the box loses focus, its
 * border and background go back to grey.
 */
package app.dialog.tabs

import android.graphics.Color
import android.view.View
import com.ld.obdeza.dialog.SecurityPasswordDialog
import com.ruffian.library.widget.REditText

class PwdEditFocusListener(
    private val index: Int,
    private val dialog: SecurityPasswordDialog,
    private val editText: REditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // 找到第一个未输入索引
            var currentIndex = -1 // 没有找到空的输入框，默认是 -1
            // The scan runs over dialog.edits in order, and currentIndex stays -1 when every box
            // is filled. For example, if box 3 gains focus while box 1 is empty, currentIndex is
            // 1, which lies in 0..<3, so box 1 takes the focus.
            for (i in dialog.edits.indices) {
                val editText = dialog.edits[i]
                if (editText.text.isNullOrEmpty()) {
                    currentIndex = i
                    break
                }
            }
            // 获得焦点输入框索引大于第一个未输入框索引
            if (currentIndex in 0..<index) {
                // 回到第一个未输入框
                dialog.edits[currentIndex].requestFocus()
            } else {
                // 选中输入一个框
                val length: Int = editText.text?.length ?: 0
                // Selecting the whole text lets the next typed character replace the digit already
                // in the box.
                editText.setSelection(0, length)
                 // 焦点改变时更新背景颜色
                editText.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                // A focused box shows a white background with an orange border. A box that loses
                // focus is grey on both.
                editText.helper?.setBorderColorNormal(Color.parseColor("#FFB83D"))
            }
        } else {
            // 失去焦点
            editText.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
            editText.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
        }
    }
}
