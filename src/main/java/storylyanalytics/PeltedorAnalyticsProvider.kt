package storylyanalytics

import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.StoriesAnalytics
import stories.StorylyAnalytics

object PeltedorAnalyticsProvider {
    /** Reports to the app's default event observer. */
    val instance: StorylyAnalytics by lazy { StoriesAnalytics(ComponentHolder.defaultComponent) }
}
