package location

import android.location.Location
import app.geo3.DistanceCalculator

/**
 * Distance in meters between two points on the earth, as Android's Location computes it.
 */
class DistanceProvider : DistanceCalculator {

    override fun distance(cLat: Double, cLng: Double, mLat: Double, mLng: Double): Float {
        val results = FloatArray(1)
        Location.distanceBetween(cLat, cLng, mLat, mLng, results)
        return results[0]
    }
}
