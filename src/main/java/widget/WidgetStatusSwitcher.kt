package widget

import android.appwidget.AppWidgetProvider

/**
 * Turns an app widget provider component on or off.
 */
internal interface WidgetStatusSwitcher {
    fun <T : AppWidgetProvider> setWidgetEnabled(appWidgetProviderClass: Class<T>, enabled: Boolean)
}
