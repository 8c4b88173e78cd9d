/*
 * Appends count comma-separated question marks to builder, such as "?,?,?" for 3, and nothing when
 * count is zero.
 */
package app.room.util

object SqlPlaceholders {
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        repeat(count) { i ->
            builder.append("?")
            if (i < count - 1) {
                builder.append(",")
            }
        }
    }
}
