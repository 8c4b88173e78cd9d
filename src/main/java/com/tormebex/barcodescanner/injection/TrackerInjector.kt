package com.tormebex.barcodescanner.injection

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import app.provider.ComponentHolder

/** The scanner's analytics. */
class BarcodeTracker(private val eventTracker: FlowObserver) {
    fun trackPermissionRequested() = track("Camera Permission Requested")

    fun trackPermissionGranted() = track("Camera Permission Granted")

    fun trackPermissionDenied() = track("Camera Permission Denied")

    fun trackBarcodeScanned(value: String) = track("Barcode Scanned") { add(value, "wh.barcode") }

    private fun track(name: String, attributes: CachedEvent.CachedEventBuilder.() -> Unit = {}) =
        eventTracker.observe(CachedEvent(CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent(name)).apply(attributes)))
}

object TrackerInjector {
    val tracker: BarcodeTracker
        get() = BarcodeTracker(ComponentHolder.defaultComponent)
}
