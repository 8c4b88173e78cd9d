package com.tormebex.barcodescanner.injection

import com.tormebex.barcodescanner.BarcodeConfiguration

/** The scanner's configuration, provided by the app before the scanner opens. */
object BarcodeScannerInjector {
    lateinit var barcodeConfiguration: BarcodeConfiguration
}
