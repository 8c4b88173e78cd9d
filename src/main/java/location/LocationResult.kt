/*
 * Models the outcome of a location lookup as one of three cases: no value, a coordinate pair, or a
 * failure with an optional throwable. Callers can branch on the sealed type; Coordinates and
 * Failure compare and hash by their single field.
 */
package location

sealed interface LocationResult {
  object Empty : LocationResult

  class Coordinates(val coordinates: LatLong) : LocationResult {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Coordinates) {
        return false
      }
      if (coordinates != other.coordinates) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return coordinates.hashCode()
    }

    override fun toString(): String {
      return "Location(coordinates=$coordinates)"
    }

  }

  class Failure(val cause: Throwable? = null) : LocationResult {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Failure) {
        return false
      }
      if (cause != other.cause) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // A Failure with no cause hashes to 0, and two such Failures are equal, because equals
      // treats two null causes as matching.
      return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Error(cause=$cause)"
    }
  }

}
