package binding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** The views of layout whn_geo_fragment_geolocation that the geo-block screen binds. */
class GeoBlockViewBinding(
    val root: ConstraintLayout,
    val geolocationAnimation: LottieAnimationView,
    val geolocationDescription: TextView,
    val geolocationMoreInfo: TextView,
    val geolocationPrimaryActionButton: Button,
    val geolocationSecondaryActionButton: Button,
    val geolocationTitle: TextView
)
