/*
 * Turns one API race event into a display row, passing the id, name and start time through and
 * building a details line and a runner-count label.
 */
package com.tormebex.racing.elvonix

import com.tormebex.racing.api.model.RaceEvent

import com.tormebex.common.util.Converter
import race.Race as NextOffItem

import kotlin.text.isNotBlank

class ElvoNixConverter : Converter<RaceEvent, NextOffItem> {

    override fun convert(from: RaceEvent): NextOffItem = with(from) {
        NextOffItem(
                id,
                eventName,
                startTimeUTC,
                race.details(),
                numberOfRunners.toString() + " runners",
        )
    }

    /**
     * Zero or null distances and blank types drop out, but a class entry always shows; e.g. class
     * "4", distM 0, distF 7 and type "F" give "Class 4, 7f, Flat".
     */
    private fun RaceEvent.Race.details(): String = listOfNotNull(
            clazz?.takeIf { it.isNotBlank() }?.let { "Class $it" } ?: "Class -",
            distM?.takeIf { it != 0 }?.let { "${it}m" },
            distF?.takeIf { it != 0 }?.let { "$it" + "f" },
            type?.takeIf { it.isNotBlank() }?.let { typeNames[it] ?: it })
            .joinToString()

    companion object {
        private val typeNames = hashMapOf(
                "J" to "Jumps",
                "F" to "Flat",
                "FLT" to "Flat"
        )
    }
}
