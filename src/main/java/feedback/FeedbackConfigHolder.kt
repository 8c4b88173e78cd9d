package feedback

import app.feedback2.FeedbackConfiguration

/**
 * The feedback SDK's configuration, set by AccountIdConfigModule.
 */
object FeedbackConfigHolder {
    lateinit var configuration: FeedbackConfiguration
}
