package location

/**
 * The location cache the geo config installs for the session (GeoConfigModule).
 */
class LocationCache
