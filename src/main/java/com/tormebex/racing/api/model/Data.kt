/*
 * Holds the list of race events under the elvoNix property.
 */
package com.tormebex.racing.api.model

data class Data(
    val elvoNix: List<RaceEvent>,
)
