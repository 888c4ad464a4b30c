package upload

import com.blankj.utilcode.util.ThreadUtils
import com.ld.comment.pop.PopPostComment

/**
 * Result of one comment image upload, handed to [comment] on the main thread: the image URL
 * on success; on failure the image group is hidden again.
 */
class UploadResultListener(private val comment: PopPostComment) {

    fun onSuccess(url: String) {
        ThreadUtils.runOnUiThread { PopPostComment.UploadSuccessTask(comment, url).run() }
    }

    fun onFailure() {
        ThreadUtils.runOnUiThread { PopPostComment.HideImageGroupTask(comment).run() }
    }
}
