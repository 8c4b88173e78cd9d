package com.tormebex.barcodescanner

/** The web addresses a scanned code may open in the app; other addresses open outside it. */
data class BarcodeConfiguration(val allowedUrls: List<String>)
