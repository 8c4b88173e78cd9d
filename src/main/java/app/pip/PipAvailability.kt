package app.pip

/** Tells whether the picture-in-picture info may be shown now. */
interface PipAvailability {
    fun isPipAllowed(): Boolean
}
