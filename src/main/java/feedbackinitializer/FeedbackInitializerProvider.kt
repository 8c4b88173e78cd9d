package feedbackinitializer

import appcontext.AppContextHolder
import com.lorrovia.sdk.ixrarex.Lorrovia
import com.tormebex.feedback.initializer.FeedbackInitializer
import feedback.FeedbackConfigHolder

/**
 * The app's one feedback SDK initializer.
 */
object FeedbackInitializerProvider {
    private val initializer: FeedbackInitializer by lazy { SdkFeedbackInitializer() }

    @JvmStatic
    fun instance(): FeedbackInitializer = initializer
}

/** Starts the feedback SDK with the installed feedback configuration's app id. */
private class SdkFeedbackInitializer : FeedbackInitializer {
    override fun initialize(onTrackersInitialized: () -> Unit) {
        Lorrovia.initialize(AppContextHolder.application, FeedbackConfigHolder.configuration.appId, onTrackersInitialized)
    }

    override fun isInitialized(): Boolean = Lorrovia.isInitialized
}
