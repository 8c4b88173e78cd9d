package app.feedback2

/**
 * Feedback configuration.
 *
 * @property debugEnabled true to enable feedback SDK debugging
 * @property appId id of the app
 * @property sideMenuFormId id of the side menu form
 * @property rateMyAppFormId id of the form used when rating the app
 * @property footerLogoClickableEnabled true if the footer logo on the feedback forms is clickable
 * @property sendingTelemetryDataEnabled true if sending telemetry data is enabled
 */
data class FeedbackConfiguration(
    val debugEnabled: Boolean,
    val appId: String,
    val sideMenuFormId: String,
    val rateMyAppFormId: String,
    val footerLogoClickableEnabled: Boolean,
    val sendingTelemetryDataEnabled: Boolean
)
