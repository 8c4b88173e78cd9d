package whatsnewevent

/** What the What's new dialog is asked to do. */
sealed class ExternalEvent {
    object Dismiss : ExternalEvent()
}
