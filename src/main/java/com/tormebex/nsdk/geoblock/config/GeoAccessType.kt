package com.tormebex.nsdk.geoblock.config

/**
 *  Type of access(if user's location is eligible or not)
 */
enum class GeoAccessType {
    /**
     * Allows users' access to a certain state or country, prohibits all others.
     */
    WHITELIST,
    /**
     * Blocks users' access to a certain state or country.
     */
    BLACKLIST
}
