package rateapp2

/**
 * The app version the rate prompt knows: the Play Store version it was marked with.
 */
interface AppVersionProviderSdk {
    fun versionName(): String

    fun setPlayStoreVersion(version: String)

    /** Reads the version again; a stored version is read on every call, so nothing is cached. */
    fun refresh() {}
}
