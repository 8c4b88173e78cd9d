/*
 * Adapts AppWidgetManager.getInstance to ActionProvider, returning the manager for whichever
 * Context is passed to create.
 */
package app.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import provider.ActionProvider

class AppWidgetManagerFactory: ActionProvider<Context, AppWidgetManager> {
    override fun create(fromObject: Context): AppWidgetManager {
        return AppWidgetManager.getInstance(fromObject)
    }
}
