package app.support

/** Whether the app no longer supports the OS version it runs on. */
interface SupportChecker {
    val isOsSupportDropped: Boolean
}
