package buildinfo

/** The Android version the app runs on. */
fun interface VersionProvider {
    fun getSdkVersion(): Int
}
