/*
 * Runs a camera screen that scans QR codes and turns a valid code into a dispatched app action.
 * The initializer builds the presenter from injected configuration, and onCreate wires the surface
 * callbacks, a QR-only detector, a back-facing camera source and the error text, then either
 * starts scanning or asks for camera permission. Scanning only reaches the camera through
 * startCameraSource, which needs both a created surface (surfaceReady) and permission
 * (presenter.permissionGranted). onResume and surfaceCreated retry startScanning when either
 * condition arrives late. Each detected code goes through BarcodeReceiver: valid values are
 * tracked, parsed, dispatched and close the screen, while invalid ones flash an error for two
 * seconds.
 */
package com.tormebex.barcodescanner.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.FocusingProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.barcodescanner.BarcodeConfiguration
import com.tormebex.sports.android.R
import com.tormebex.barcodescanner.injection.BarcodeScannerInjector
import com.tormebex.barcodescanner.injection.TrackerInjector
import com.tormebex.barcodescanner.mvp.presenter.BarcodeScannerPresenter
import com.tormebex.barcodescanner.mvp.view.BarcodeView
import com.tormebex.barcodescanner.parser.AppActionParser
import com.tormebex.core.app.ApplicationHolder
import com.tormebex.util.dispatch.action.ActionDispatcher
import com.tormebex.util.injection.ActionDispatcherInjector
import com.tormebex.util.injection.SchedulerInjector
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.util.permission.ActivityPermissionHelper
import com.tormebex.util.permission.PermissionHelper
import solmevio.UrlActionResolver as DeepLinkQueryReader
import com.tormebex.util.url.UrlValidator
import com.tormebex.util.validation.action.ActionValidator

import java.util.concurrent.TimeUnit

import kotlin.UninitializedPropertyAccessException

import kotlinx.android.synthetic.main.barcode_scanner_activity.*

@Instrumented
class BarcodeScannerActivity : AppCompatActivity(), SurfaceHolder.Callback, BarcodeView, TraceFieldInterface {

    // Stores nothing; the method exists only to satisfy TraceFieldInterface.
    override fun _nr_setTrace(trace: Trace?) {}

    // Assigned once in the initializer, so it exists before onCreate; BarcodeReceiver and the
    // permission callback read its helper, validator, parser, tracker and view.
    private val presenter: BarcodeScannerPresenter

    // Set only by the surface callbacks; startCameraSource starts the camera only while it is
    // true, because the camera needs an existing surface holder.
    private var surfaceReady = false

    // Kept as one instance so showErrorTemporarily can cancel a pending hide before posting a new
    // one.
    private val hideErrorRunnable = Runnable {
        setErrorVisibility(View.GONE)
    }
    // Both lateinit fields are built in onCreate; any use before that throws.
    private lateinit var barcodeDetector: BarcodeDetector
    private lateinit var cameraSource: CameraSource
    private val permissionHelper: PermissionHelper = ActivityPermissionHelper(this, Manifest.permission.CAMERA)
    private val actionDispatcher: ActionDispatcher = ActionDispatcherInjector.actionDispatcher()

    // Property initializers run in textual order before this block, so permissionHelper is already
    // set when the presenter receives it.
    init {
        val exposedActionParser = DeepLinkQueryReader()
        // An unset configuration surfaces as an Exception naming both classes, so the activity
        // cannot be constructed until BarcodeScannerInjector is configured.
        val barcodeScannerConfig = try {
            BarcodeScannerInjector.barcodeConfiguration
        } catch (e: UninitializedPropertyAccessException) {
            throw Exception(
                    "Please provide a ${BarcodeConfiguration::class.java}" +
                            " configuration to ${BarcodeScannerInjector::class.java}", e)
        }
        // Parsing is limited to the allowedUrls of the injected configuration.
        val appActionParser = AppActionParser(exposedActionParser, barcodeScannerConfig.allowedUrls)
        val urlValidator = UrlValidator()
        val actionValidator = ActionValidator(urlValidator, "whNative://main/reload", ActionType.MAIN_WEB_VIEW)
        val rateLimiter = TrackerInjector.tracker
        val threadScheduler = SchedulerInjector.threadScheduler()

        this.presenter =
            BarcodeScannerPresenter(this, permissionHelper, appActionParser, actionValidator, rateLimiter, threadScheduler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and is closed by exitMethod at the end of this
        // method.
        TraceMachine.startTracing("BarcodeScannerActivity");TraceMachine.enterMethod(null, "BarcodeScannerActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.barcode_scanner_activity)

        val toolbar = barcodeToolbar

        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.whbs_scannerTitle)
        }

        val surfaceView = barcodeSurfaceView
        // Registering here lets surfaceCreated and surfaceDestroyed keep surfaceReady in step with
        // the preview surface.
        surfaceView.holder.addCallback(this)

        // Only QR_CODE is requested, so other barcode formats are not reported to the receiver.
        barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

        // Builds "first second third" with single spaces, and only the second part is bold;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text appended after it.
        val builder = SpannableStringBuilder(getString(R.string.whbs_scanner_invalid_qr_first))
        builder.append(" ")
            .append(getString(R.string.whbs_scanner_invalid_qr_second),
                StyleSpan(Typeface.BOLD),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" ")
            .append(getString(R.string.whbs_scanner_invalid_qr_third))


        // Frames from this source feed barcodeDetector; it is built here but started only in
        // startCameraSource.
        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setAutoFocusEnabled(true)
            .build()

        barcodeError.text = builder

        // alignToScanArea needs measured bounds, so before the first layout it waits for a layout
        // change instead of running now.
        if (!ViewCompat.isLaidOut(barcodeCameraPreview) || barcodeCameraPreview.isLayoutRequested) {
            barcodeCameraPreview.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {

                    // Removing the listener first makes the alignment run a single time rather
                    // than on every later layout pass.
                    v!!.removeOnLayoutChangeListener(this)
                    barcodeCameraPreview.alignToScanArea(barcodeError)
                }
            })
        } else {
            barcodeCameraPreview.alignToScanArea(barcodeError)
        }

        // Start scanning when the camera permission is already granted, otherwise ask for it
        if (ContextCompat.checkSelfPermission(ApplicationHolder.application, presenter.permissionHelper.permission) == PackageManager.PERMISSION_GRANTED) {
            presenter.startScanning()
            // The flag lets onResume and surfaceCreated call startScanning again later.
            presenter.permissionGranted = true
        } else {
            // The cast holds because the presenter was given the ActivityPermissionHelper built at
            // field initialization; the !! on the weak reference throws if it was cleared.
            val activityPermissionHelper = presenter.permissionHelper as ActivityPermissionHelper
            // 1324 is the camera permission request code
            ActivityCompat.requestPermissions(
                activityPermissionHelper.activityReference.get()!!,
                arrayOf(activityPermissionHelper.permission),
                1324)
            presenter.tracker.trackPermissionRequested()
        }
        TraceMachine.exitMethod()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        if (requestCode == 1324) {
            var granted = false
            // Looks for the camera permission in the result; only its matching entry decides, and
            // empty arrays leave granted false, which takes the denied branch.
            for (index in permissions.indices) {
                if (presenter.permissionHelper.permission == permissions[index]) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        granted = true
                    }
                    break
                }
            }
            if (granted) {
                presenter.tracker.trackPermissionGranted()
                presenter.startScanning()
            } else {
                presenter.tracker.trackPermissionDenied()
                // The presenter's view is this activity, so this shows the dialog below.
                presenter.view.showPermissionDeniedDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()

    }

    override fun onResume() {
        super.onResume()
        // onPause stops the camera, so resuming restarts scanning, but only once the flag has been
        // set.
        if (presenter.permissionGranted) {
            presenter.startScanning()
        }
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onPause() {
        super.onPause()
        // Stops camera frames only; the detector and its processor are left as they are.
        cameraSource.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        val surfaceView = barcodeSurfaceView
        // Unregisters the callback added in onCreate so the holder no longer calls into this
        // activity.
        surfaceView.holder.removeCallback(this)
    }

    override fun showPermissionDeniedDialog() {

        AlertDialog.Builder(this).apply {
            setMessage(R.string.camera_permission_rejected)
            setCancelable(true)
            // Every dismissal finishes the activity, including the positive button, which
            // dismisses before opening settings.
            setOnDismissListener { finish() }
            setPositiveButton(R.string.camera_settings) { dialog, _ ->
                dialog.dismiss()
                openAppSettings()
            }
            setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
        }.show()

    }

    override fun dispatchAction(action: ExposedAction) {
        // BarcodeReceiver calls this off the UI thread, so dispatch and finish are moved onto the
        // main thread.
        runOnUiThread {
            actionDispatcher.dispatch(action, this)
            finish()
        }
    }

    override fun surfaceChanged(
        surfaceHolder: SurfaceHolder?,
        format: Int,
        width: Int,
        height: Int
    ) {
        // Empty
    }

    // The camera is reached only through startScanning after permission is known, which is why the
    // lint check is silenced.
    @SuppressLint("MissingPermission")
    override fun surfaceCreated(surfaceHolder: SurfaceHolder?) {
        // Surface creation and permission can arrive in either order; whichever comes second
        // triggers the start.
        surfaceReady = true
        if (presenter.permissionGranted) {
            presenter.startScanning()
        }
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder?) {
        surfaceReady = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the App settings screen so the user can enable the camera manually
     */
    private fun openAppSettings() {
        // A "package" URI with this app's package name makes the settings intent open this app's
        // detail page.
        val settingsIntent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val settingsUri = Uri.fromParts("package", packageName, null)
        settingsIntent.data = settingsUri
        startActivity(settingsIntent)
    }

    private fun setErrorVisibility(visibility: Int) {
        // Synthetic view lookups can return null once the layout is gone, for example when the
        // delayed hide runs late.
        if (barcodeError != null && barcodeContainer != null) {
            barcodeError.visibility = visibility
            TransitionManager.beginDelayedTransition(barcodeContainer)
        }
    }

    override fun startCameraSource() {
        // Each call installs a fresh processor and receiver, replacing any previous processor on
        // the detector.
        barcodeDetector.setProcessor(
            BarcodeProcessor(
                barcodeDetector,
                BarcodeReceiver()
            )
        )

        // If the surface is not ready yet, surfaceCreated calls startScanning again and the camera
        // starts then.
        if (surfaceReady) {
            cameraSource.start(barcodeSurfaceView.holder)
        }
    }

    override fun showErrorTemporarily() {
        runOnUiThread {
            setErrorVisibility(View.VISIBLE)
            // Removing then reposting means repeated invalid scans keep the error visible until
            // 2000 ms after the last one.
            barcodeError.removeCallbacks(hideErrorRunnable)
            barcodeError.postDelayed(hideErrorRunnable, TimeUnit.SECONDS.toMillis(2))
        }

    }

    // Adds nothing of its own; it hands detector results to the given tracker through
    // FocusingProcessor.
    class BarcodeProcessor(
            barcodeDetector: Detector<Barcode>,
            barcodeTracker: Tracker<Barcode>) : FocusingProcessor<Barcode>(barcodeDetector, barcodeTracker)

    // Inner so it can reach the activity's presenter.
    inner class BarcodeReceiver : Tracker<Barcode>() {
        override fun onNewItem(id: Int, barcode: Barcode) {
            val displayValue = barcode.displayValue
            // A valid value is tracked, parsed into an ExposedAction and dispatched, which
            // finishes the screen. An invalid one makes this thread sleep 1000 ms before the error
            // appears.
            if (presenter.actionValidator.isValid(displayValue)) {
                presenter.tracker.trackBarcodeScanned(displayValue)
                presenter.view.dispatchAction(presenter.appActionParser.parse(displayValue))
            } else {
                presenter.threadScheduler.sleep(1000L)
                presenter.view.showErrorTemporarily()
            }
        }
    }

}
