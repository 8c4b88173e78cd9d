package settings

/**
 * Smart-update settings: [enabled] shows a toast when a config update lands or fails.
 */
class SmartUpdateSettings(val enabled: Boolean) {
    companion object {
        val instance = SmartUpdateSettings(true)
    }
}
