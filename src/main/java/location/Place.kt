/*
 * Represents a place as a country code plus an optional administrative area, compared and hashed
 * by both fields.
 */
package location

class Place(
  val countryCode: String,
  val adminArea: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Place) {
      return false
    }
    if (countryCode != other.countryCode) {
      return false
    }
    if (adminArea != other.adminArea) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // A null adminArea contributes 0, which keeps the hash consistent with equals treating two
    // nulls as equal.
    return 31 * countryCode.hashCode() + (adminArea?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "Location(countryCode=$countryCode, adminArea=$adminArea)"
  }
}
