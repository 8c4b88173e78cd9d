package binding

import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout whn_geo_fragment_geoblock: the root and the included geolocation view. */
class GeoBlockFragmentBinding(val root: ConstraintLayout, val geolocationView: GeoBlockViewBinding)
