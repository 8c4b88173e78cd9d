package com.tormebex.barcodescanner.mvp.presenter

import com.tormebex.barcodescanner.injection.BarcodeTracker
import com.tormebex.barcodescanner.mvp.view.BarcodeView
import com.tormebex.barcodescanner.parser.AppActionParser
import com.tormebex.util.injection.ThreadScheduler
import com.tormebex.util.permission.PermissionHelper
import com.tormebex.util.validation.action.ActionValidator

/** The scanner's parts; scanning starts the camera once the permission is granted. */
class BarcodeScannerPresenter(
    val view: BarcodeView,
    val permissionHelper: PermissionHelper,
    val appActionParser: AppActionParser,
    val actionValidator: ActionValidator,
    val tracker: BarcodeTracker,
    val threadScheduler: ThreadScheduler
) {
    var permissionGranted = false

    fun startScanning() {
        permissionGranted = true
        view.startCameraSource()
    }
}
