package app.shortcut

/**
 * Told when the user opens the app through one of its shortcuts.
 */
interface AppShortcutHandler {
    fun trackShortcut(actionName: String)
}
