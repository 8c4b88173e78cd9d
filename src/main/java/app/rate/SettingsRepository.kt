package app.rate

/** Shows the rate prompt; a fixed prompt has no dismiss option. */
interface SettingsRepository {
    fun showRateDialog(fixed: Boolean)
}
