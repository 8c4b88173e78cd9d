package shortcutinjection

import android.content.pm.ShortcutManager
import appcontext.AppContextHolder

/** The system's shortcut manager, for the app's dynamic shortcuts. */
object ShortcutManagerHolder {
    @JvmStatic
    val shortcutManager: ShortcutManager
        get() = AppContextHolder.context.getSystemService(ShortcutManager::class.java)
}
