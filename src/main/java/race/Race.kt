/*
 * Immutable race record; the start time is held as a UTC Long.
 */
package race

data class Race(val id: String, val title: String, val startTimeUTC: Long, val name: String, val description: String)
