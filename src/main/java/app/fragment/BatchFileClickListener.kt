/*
 * On click, shows the fragment's loading dialog, joins the ids of the given records into one
 * comma-separated string and launches DeleteFilesJob with it in the view model's scope.
 */
package app.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.devicelist.CloudDiskViewModel
import app.devicelist.DeleteFilesJob
import com.ld.common.bean.MineFileRecord
import com.ld.obdeza.fragment.CloudDiskFragment
import kotlinx.coroutines.launch

class BatchFileClickListener(
    private val fragment: CloudDiskFragment,
    private val fileType: ArrayList<MineFileRecord>
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.showLoadingDialog()
        val viewModel: CloudDiskViewModel = fragment.viewModel
        fragment.adapter
        // Each id is followed by a comma, and the last comma is trimmed: ids 4 and 9 give "4,9",
        // and an empty list gives an empty string.
        val fileIds = buildString {
            fileType.forEach { mineFileRecord: MineFileRecord ->
                append(mineFileRecord.id)
                append(",")
            }
        }.let { ids ->
            when {
                ids.isNotEmpty() -> ids.substring(0, ids.length - 1)
                else -> ""
            }
        }

        viewModel.viewModelScope.launch { DeleteFilesJob(viewModel, fileIds)() }
    }
}
