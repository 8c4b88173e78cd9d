package shortcutupdates

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager

/**
 * Publishes the app's current shortcuts as its dynamic shortcuts, replacing the ones published
 * before.
 */
class AppShortcutsUpdater(
    private val shortcuts: () -> List<ShortcutInfo>,
    private val shortcutManager: ShortcutManager,
) {
    fun update() {
        shortcutManager.dynamicShortcuts = shortcuts()
    }
}
