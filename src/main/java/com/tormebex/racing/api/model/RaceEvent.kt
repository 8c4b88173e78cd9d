/*
 * Models one race event as JSON that Gson maps onto nested Kotlin data classes. The top-level
 * class holds identity, runner count and start time, and it nests race details, streaming info and
 * offer flags as its own types, so one JSON object becomes one object tree.
 */
package com.tormebex.racing.api.model

import com.google.gson.annotations.SerializedName

/**
 * Underscore-prefixed JSON keys map through SerializedName, and both offer fields share the Offer
 * shape.
 */
data class RaceEvent(
        val id: String,
        val streamingAvailable: Boolean,
        val numberOfRunners: Int,
        val race: Race,
        val startTimeUTC: Long,
        val eventName: String,
        val streaming: Streaming,
        @field:SerializedName("_competitionOffers") val competitionOffers: RaceEvent.Offer,
        @field:SerializedName("_offers") val offers: RaceEvent.Offer
) {
    data class Streaming(
            val available: Boolean,
            val free: Boolean,
            val channel: String,
            val isChannelFree: Boolean,
            val providers: List<String>
    )

    /**
     * The JSON key "class" is a Kotlin keyword, so it maps to clazz. Only clazz and type are
     * nullable.
     */
    data class Race(
            @field:SerializedName("class") val clazz: String?,
            val distM: Int,
            val distF: Int,
            val type: String?
    )

    data class Offer(
            val moneyBack2: Boolean,
            val extraPlaces: Boolean
    )
}
