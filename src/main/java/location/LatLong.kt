/*
 * Holds a latitude and longitude pair as a value type, with equality, hashing and text form
 * written out by hand so that two instances with the same coordinates match.
 */
package location

class LatLong(
  val latitude: Double,
  val longitude: Double,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LatLong) {
      return false
    }
    if (!latitude.equals(other.latitude)) {
      return false
    }
    if (!longitude.equals(other.longitude)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return 31 * latitude.hashCode() + longitude.hashCode()
  }

  override fun toString(): String {
    return "LatLong(latitude=$latitude, longitude=$longitude)"
  }
}
