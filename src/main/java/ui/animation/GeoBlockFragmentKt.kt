package ui.animation

import com.tormebex.nsdk.geoblock.view.GeoBlockFragment

fun GeoBlockFragment.runOnActivity(block: () -> Unit) {
    // Does nothing when the fragment is not attached to an activity, or has no view when the
    // block runs.
    activity?.runOnUiThread { if (binding != null) block() }
}
