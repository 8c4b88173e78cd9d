package app.pip

/**
 * Tells whether picture-in-picture is supported by the device and enabled for the app.
 */
interface PipFeatureCheck {
    fun isPipSupported(): Boolean

    fun isEnabled(): Boolean
}
