/*
 * Renders a count of seconds as HH:MM:SS, with a DD/ day field in front when at least one full day
 * is present.
 */
package app.format

object DurationFormatter {

    @Suppress("MemberVisibilityCanBePrivate")
    fun padTwoDigits(number: Int): String = if (number < 10) "0$number" else "$number"

    fun formatDuration(durationInSeconds: Int): String {
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, rendered as
        // "01/01:01:01".
        val days = durationInSeconds / (3600 * 24)
        val hours = (durationInSeconds % (3600 * 24)) / 3600
        val minutes = (durationInSeconds % 3600) / 60
        val seconds = durationInSeconds % 60

        val formattedDays = "${padTwoDigits(days)}/"
        val formattedHours = "${padTwoDigits(hours)}:"
        val formattedMinutes = "${padTwoDigits(minutes)}:"
        val formattedSeconds = padTwoDigits(seconds)

        // Below one day the day field is left out, so 3661 gives "01:01:01".
        return if (days > 0) {
            formattedDays + formattedHours + formattedMinutes + formattedSeconds
        } else {
            formattedHours + formattedMinutes + formattedSeconds
        }
    }
}
