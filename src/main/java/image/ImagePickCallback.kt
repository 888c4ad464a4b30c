package image

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Picker result for a single image: [onPicked] gets the path of the first picked image (the
 * compressed copy when there is one), [onFailed] runs when the pick is cancelled or gives no path.
 */
class ImagePickCallback(
    private val onPicked: (path: String) -> Unit,
    private val onFailed: () -> Unit
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull()
        val path = media?.compressPath?.takeIf { it.isNotEmpty() } ?: media?.realPath
        if (path.isNullOrEmpty()) onFailed() else onPicked(path)
    }

    override fun onCancel() {
        onFailed()
    }
}
