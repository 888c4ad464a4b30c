/*
 * Stores the fetched app update info in updateInfo, or null when there is no model.
 */
package app.device3

/**
 * 检查更新
 */
suspend fun UpdateViewModel.checkForUpdate() {
    updateInfo.value = mModel?.fetchAppUpdate("0")
}
