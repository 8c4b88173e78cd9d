// Stand-in for the Kotlin Android Extensions' synthetic view properties of the layout
// barcode_scanner_activity (that compiler plugin is not served for this Kotlin version): each
// property finds the view of its id in the activity.
package kotlinx.android.synthetic.main.barcode_scanner_activity

import android.app.Activity
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.tormebex.barcodescanner.widgets.CameraPreview
import com.tormebex.sports.android.R

val Activity.barcodeToolbar: Toolbar get() = findViewById(R.id.barcodeToolbar)
val Activity.barcodeSurfaceView: SurfaceView get() = findViewById(R.id.barcodeSurfaceView)
val Activity.barcodeCameraPreview: CameraPreview get() = findViewById(R.id.barcodeCameraPreview)
val Activity.barcodeError: TextView get() = findViewById(R.id.barcodeError)
val Activity.barcodeContainer: FrameLayout get() = findViewById(R.id.barcodeContainer)
