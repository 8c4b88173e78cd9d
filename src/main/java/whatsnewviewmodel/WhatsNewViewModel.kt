/*
 * Holds the What's new dialog's state and builds it from process-wide holders. The factory returns
 * a WhatsNewViewModel whatever class is asked for. It reads features and the default strategy from
 * WhatsNewHolder, which must be set first or its lateinit access throws. It takes a presenter from
 * the injected display strategy provider and a tracker on the default component. The tracker sends
 * each name as an application event through that observer.
 */
package whatsnewviewmodel

import analytics.CachedEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.events.EventFactory
import app.flow.FlowObserver
import app.provider.ComponentHolder
import com.tormebex.whatsnew.domain.injector.DisplayStrategyProviderInjector
import whatsnew3.WhatsNewPresenter
import whatsnewevent.ExternalEvent
import whatsnewholder.WhatsNewHolder
import whatsnewmodel.WhatsNewFeature

/** The What's new dialog's state: its features, its events, where it is stored and tracked. */
class WhatsNewViewModel(
    val features: List<WhatsNewFeature>,
    val storage: WhatsNewPresenter,
    val tracker: WhatsNewTracker
) : ViewModel() {
    /**
     * Posting Dismiss here reaches whoever observes the dialog's events.
     */
    val events = MutableLiveData<ExternalEvent>()
    val featureList = MutableLiveData<List<WhatsNewFeature>>()
}

class WhatsNewViewModelFactory : ViewModelProvider.Factory {
    /**
     * Because of erasure, the unchecked cast only fails at the caller when it asks for another
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WhatsNewViewModel(
        WhatsNewHolder.value.features,
        DisplayStrategyProviderInjector.displayStrategyProvider.value.createPresenter(WhatsNewHolder.defaultStrategy),
        WhatsNewTracker(ComponentHolder.defaultComponent)
    ) as T
}

/** Tracks the dialog being shown and closed by its button. */
class WhatsNewTracker(private val eventTracker: FlowObserver) {
    fun trackShown() = track("What's New Shown")

    fun trackDismissed() = track("What's New Dismissed")

    private fun track(name: String) =
        eventTracker.observe(CachedEvent(CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent(name))))
}
