package app.inbox2

import android.content.Context

/**
 * Formats a message date for display.
 */
interface DateFormatProvider {
    fun formatDate(context: Context?, date: Long): String
}
