package appcontext

import android.app.Application
import android.content.Context
import preferences.WhatsNewStore

/**
 * Holds the running Application, set once by SportsApplication.onCreate, for code that has no
 * Context of its own.
 */
object AppContextHolder {

    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    val context: Context
        get() = application

    @JvmStatic
    val appContext: Context
        get() = application

    /** The What's new store, set by the first WhatsNewLauncher. */
    var whatsNewStore: WhatsNewStore? = null

    @JvmStatic
    fun getApplicationContext(): Application = application
}
