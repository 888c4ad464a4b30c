package app.devicelist

/**
 * The picture upload page's view model stands under com.ld.obdeza.viewmodel; this is its name in
 * the app.* callers.
 */
typealias UploadPictureViewModel = com.ld.obdeza.viewmodel.UploadPictureViewModel
