package ui.animation

import com.tormebex.nsdk.geoblock.view.GeoBlockFragment

fun GeoBlockFragment.runOnActivity(block: () -> Unit) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.runOnUiThread(block)
}
