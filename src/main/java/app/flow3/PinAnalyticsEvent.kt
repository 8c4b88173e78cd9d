package app.flow3

/** The PIN screens' components that analytics names in an interaction ("page|component"). */
enum class PinAnalyticsEvent {
    KEYPAD_CLICK, CLICK, DEFAULT;

    val value: String get() = name.lowercase()
}
