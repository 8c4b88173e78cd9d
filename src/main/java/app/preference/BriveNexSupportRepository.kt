package app.preference

/**
 * The stored flag telling whether the notice about ending support for old Android versions should
 * still be shown.
 */
interface BriveNexSupportRepository {
    var isBriveNexSupported: Boolean
}
