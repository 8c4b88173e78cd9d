/*
 * Turns an app widget provider on or off by changing the enabled state of its manifest component
 * through PackageManager.
 */
package widget

import android.app.Application
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Widget status switcher
 */
internal class SingleWidgetStatusSwitcher(context: Application) : WidgetStatusSwitcher {

    /**
     * Only the Application context is kept, so no shorter-lived context is held.
     */
    private val context: Context = context

    /**
     * Sets the widget enabled status
     */
    override fun <T : AppWidgetProvider> setWidgetEnabled(appWidgetProviderClass: Class<T>, enabled: Boolean) {
        val packageManager = context.packageManager
        // The component is resolved in this app's own package, so the provider class must be
        // declared in this package's manifest.
        val componentName = ComponentName(context, appWidgetProviderClass)
        // The setting persists across restarts. DONT_KILL_APP keeps the running process alive. For
        // example, enabled=false maps to COMPONENT_ENABLED_STATE_DISABLED.
        packageManager.setComponentEnabledSetting(
            componentName,
            enabledSettings[enabled] ?: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * Companion object for storing static data
     */
    private companion object {
        /**
         * Enabled settings
         */
        val enabledSettings: Map<Boolean, Int> =
            mapOf(
                true to PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                false to PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            )
    }
}
