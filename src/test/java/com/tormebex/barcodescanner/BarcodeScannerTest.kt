package com.tormebex.barcodescanner

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.vision.barcode.Barcode
import com.tormebex.barcodescanner.activities.BarcodeScannerActivity
import com.tormebex.sports.android.R
import com.tormebex.sitestatus.StandInSiteStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest {

    /** Forgets the geo checker the screen's start built with this test's Application. */
    @After
    fun close() = StandInSiteStatus.forgetForegroundState()

    private fun scanned(value: String) = Barcode().apply { displayValue = value; rawValue = value }

    @Test
    fun scannedSiteCodeOpensItInTheMainViewAndOtherCodesShowTheError() {
        val app = RuntimeEnvironment.getApplication()
        // A user past onboarding (location allowed too) who allowed the camera.
        StandInSiteStatus.pastOnboarding(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // Started by intent: the manifest declares it.
        val start = Intent(app, BarcodeScannerActivity::class.java)
        assertNotNull(app.packageManager.resolveActivity(start, 0))
        val controller = Robolectric.buildActivity(BarcodeScannerActivity::class.java, start).setup()
        val activity = controller.get()

        // The camera hands the scanner codes as it reads them: an app link that names no action is
        // refused like any code the scanner can't use.
        activity.BarcodeReceiver().onNewItem(0, scanned("whNative://betslip?selections=123456&stake=5"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.barcodeError).visibility)
        activity.BarcodeReceiver().onNewItem(0, scanned("not a link"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.barcodeError).visibility)
        assertFalse(activity.isFinishing)

        activity.BarcodeReceiver().onNewItem(1, scanned("https://sports.bookmaker.example/betting/en-gb/promo"))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("whNative://main", opened.dataString)
        assertEquals("https://sports.bookmaker.example/betting/en-gb/promo", opened.getParcelableExtra<android.net.Uri>("extraUrl").toString())
        assertTrue(activity.isFinishing)
    }
}
