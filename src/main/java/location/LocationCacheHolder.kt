package location

/**
 * Holds the session's location cache once GeoConfigModule has installed it.
 */
object LocationCacheHolder {
    @JvmStatic
    var cache: LocationCache? = null
}
