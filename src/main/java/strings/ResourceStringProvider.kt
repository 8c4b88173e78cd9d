package strings

import android.content.Context

/**
 * Resolves string resources through a context; given the application context it may be held for
 * the life of the app.
 */
class ResourceStringProvider(private val context: Context) : StringProvider {
    override fun getString(id: Int): String = context.getString(id)
}
