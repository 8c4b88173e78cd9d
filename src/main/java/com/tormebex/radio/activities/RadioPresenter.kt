/*
 * Turns station taps into start or stop radio actions and reflects radio status changes on the
 * view. selectStation compares the tapped stream URL with the last status and dispatches the
 * matching action. The radio side then pushes a new status through onChanged, which stores it,
 * tracks the matching station and picks the view calls. onChanged runs only while the presenter
 * observes statusObservable.
 */
package com.tormebex.radio.activities

import com.tormebex.sports.android.analytics.RadioAnalytics
import com.tormebex.radio.RadioStatus
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import app.dispatch.ActionDispatcher
import observable.Observable
import observable.ObservableValue
import observable.Observer
import app.radio.RadioActionDispatcher
import app.radio2.RadioStation
import strings.StringUtils

class RadioPresenter(
    view: RadioPlayerActivity,
    radioActionDispatcher: RadioActionDispatcher,
    val stationsList: List<RadioStation>,
    radioStatusObservable: ObservableValue<RadioStatus>,
    val radioAnalytics: RadioAnalytics
) : Observer<RadioStatus> {

    val view: RadioView = view
    val radioActionDispatcher: ActionDispatcher = radioActionDispatcher
    val statusObservable: Observable<RadioStatus> = radioStatusObservable

    /**
     * Station of the last status whose URL is in stationsList; null until such a status arrives.
     */
    var currentStation: RadioStation? = null
    /**
     * Starts as STOPPED, so the first tap on any station builds a start action.
     */
    var status = RadioStatus(RadioStatus.State.STOPPED)

    companion object {

        // Fills the chosen template with the stream URL and this class's simple name as origin;
        // the URL is inserted unencoded, so isStop false with "u1" gives url=u1.
        fun buildAction(streamUrl: String, isStop: Boolean): ExposedAction {
            val t = if (isStop) {
                "whNative://radio/stop?url=%s&origin=%s"
            } else {
                "whNative://radio/start?url=%s&origin=%s"
            }
            return ExposedAction(ExposedAction.ExposedActionSpec().apply {
                type = ActionType.RADIO
                target = t.format(streamUrl, RadioPresenter::class.java.simpleName)
            })
        }
    }

    init {
        for (station in stationsList) {
            view.showNowPlaying(station)
        }
    }

    fun selectStation(tag: String) {
        // Tags are matched against stream URLs, and an unknown tag dispatches nothing.
        val station = stationsList.firstOrNull { it.streamUrl == tag }
        if (station != null) {
            // Tapping the station that is already playing stops it
            val isStopping = status.state === RadioStatus.State.PLAYING &&
                    StringUtils.isNotEmpty(status.streamUrl) && status.streamUrl == tag
            val action = buildAction(station.streamUrl, isStopping)
            radioActionDispatcher.dispatch(action)
        }
    }

    override fun onChanged(radioStatus: RadioStatus) {
        this.status = radioStatus
        val streamUrl = radioStatus.streamUrl
        val station = stationsList.firstOrNull { it.streamUrl == streamUrl }
        if (station != null) {
            val current = currentStation
            // Only a change of station shows the player again, so repeated statuses for the same
            // stream do not.
            if (current == null || current.streamUrl != station.streamUrl) {
                currentStation = station
                view.showPlayer(station)
            }
            currentStation?.apply {
                when (radioStatus.state) {
                    RadioStatus.State.PLAYING -> {
                        view.showStation(this)
                        view.showLoading()
                    }

                    RadioStatus.State.LOADING -> {
                        view.showError(this)
                        view.showLoading()
                    }

                    RadioStatus.State.STOPPED -> {
                        view.showQueue(this)
                        view.hideLoading()
                    }
                    else -> {}
                }
            }
        } else {
            // A status for a stream outside the list shows its URL as the title, and a status
            // without a URL closes the view.
            if (!streamUrl.isNullOrEmpty()) {
                view.setTitle(streamUrl)
            } else {
                view.close()
            }
        }
    }
}
