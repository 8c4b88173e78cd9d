package com.tormebex.barcodescanner.mvp.view

import com.tormebex.util.model.ExposedAction

/** The scanner screen. */
interface BarcodeView {
    fun startCameraSource()
    fun showPermissionDeniedDialog()
    fun dispatchAction(action: ExposedAction)
    fun showErrorTemporarily()
}
