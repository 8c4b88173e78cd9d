/*
 * Plays radio streams in response to start commands. onCreate builds the notification controller
 * and a RadioManager that share the playlist and the shared status observable. onStartCommand
 * turns each intent into a command and a station for the manager, and onDestroy frees the player
 * and publishes STOPPED. The last stream and its enabled flag are kept in preferences so that a
 * restart with no intent can rebuild the command.
 */
package com.tormebex.radio.service

import com.tormebex.sports.android.analytics.RadioAnalytics
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import appcontext.AppContextHolder
import audio.AudioFocusFactory
import com.tormebex.radio.RadioManager
import com.tormebex.radio.RadioStatus
import com.tormebex.radio.injector.ObservableInjector
import com.tormebex.radio.model.RadioAction
import app.defaults.DefaultAppConfig
import app.tasks2.RadioNotificationController
import player.PlayerInjectorHolder
import player.OnTaskRemovedHolder
import player.RadioAnalyticsProvider
import app.streams.RadioPlaylist
import app.streams.StreamMap
import preferences.WhPreferencesProvider
import app.preferences2.RadioPreferenceStore
import app.preferences2.PreferenceEntry
import app.radio2.RadioStation
import strings.StringUtils
import app.task.Task

class RadioPlayerService : Service() {

    private val playlist: RadioPlaylist<String, RadioStation> by lazy {
        StreamMap(DefaultAppConfig.config.radioStations)
    }

    private val radioRepository: PreferenceEntry by lazy {
        RadioPreferenceStore(WhPreferencesProvider.whPreferences())
    }

    private val radioAnalytics: RadioAnalytics by lazy {
        RadioAnalyticsProvider.instance
    }

    /**
     * Runs in onTaskRemoved before the service stops itself.
     */
    private val executor: Task = OnTaskRemovedHolder.callback

    /**
     * Both are set in onCreate, which onStartCommand and onDestroy rely on having run.
     */
    private lateinit var radioManager: RadioManager
    private lateinit var notification: RadioNotificationController

    /**
     * On Android 12 and later, if this service is running but not in the foreground, posts the
     * loading notification first; then it leaves the foreground, removing its notification, and
     * stops itself.
     */
    private fun killService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSystemService(ActivityManager::class.java).getRunningServices(Int.MAX_VALUE)
                .toList()
                .firstOrNull{ info -> info.service.className == RadioPlayerService::class.java.name }
                ?.takeIf{ info -> !info.foreground }
                ?.apply {
                    notification.showLoadingNotification()
                }
        }

        stopForeground(true)
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        notification = RadioNotificationController(
            context = applicationContext,
            notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
            playlist = playlist,
            radioStatusObservable = ObservableInjector.radioStatusObservable.value,
            service = this
        ).apply {
            defaultIconUrl = DefaultAppConfig.config.notificationIcon
            iconUrl = DefaultAppConfig.config.smallNotificationIcon
        }

        notification.showLoadingNotification()

        // Shares the playlist, the notification and the status observable with the objects above,
        // and takes its retry limit from app config.
        radioManager = RadioManager(
            playlist = playlist,
            notification = notification,
            audioFocusManager = AudioFocusFactory.create(AppContextHolder.context),
            radioPlayer = PlayerInjectorHolder.injector.createExoPlayer(),
            radioStatusObservable = ObservableInjector.radioStatusObservable.value,
            maxRetries = DefaultAppConfig.config.maxRetryAttempts,
            radioRepository = RadioPreferenceStore(WhPreferencesProvider.whPreferences())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the stored stream key and the enabled flag, gives up audio focus, frees the
        // player and publishes STOPPED.
        radioManager.radioRepository.setKey("")
        radioManager.radioRepository.setEnabled(false)
        radioManager.notification.onStart()
        radioManager.audioFocusManager.abandonFocus()
        radioManager.radioPlayer.prepare()
        radioManager.radioPlayer.release()
        radioManager.radioStatusObservable.setValue(RadioStatus(RadioStatus.State.STOPPED))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system passes a null intent when it recreates a sticky service; the command is then
        // rebuilt from preferences: no stored stream gives KILL, otherwise PLAY or STOP by the
        // enabled flag, with the stream as data.
        val i = intent ?: Intent().apply {
            val streamUrl = radioRepository.getKey()
            if (StringUtils.isEmpty(streamUrl)) {
                action = RadioAction.KILL.value
            } else {
                action = if (radioRepository.isEnabled()) RadioAction.PLAY.value else RadioAction.STOP.value
                data = Uri.parse(streamUrl)
            }
        }

        // Missing or unknown action strings are ignored.
        val action = i.action?.let { RadioAction.fromValue(it) }
        if (action != null) {
            if (action == RadioAction.KILL) {
                killService()
            } else {
                val dataString = i.dataString
                // Without a known station in the intent, step from the station the notification shows
                val station: RadioStation? = (if (dataString == null) {
                    null
                } else {
                    // A data URL that is not in the playlist also falls through to the
                    // notification's station.
                    playlist[dataString]
                }) ?: notification.currentStation?.run {
                    when (action) {
                        RadioAction.NEXT -> playlist.next(this)
                        RadioAction.PREVIOUS -> playlist.previous(this)
                        else -> this
                    }
                }

                station?.apply {
                    // NEXT and PREVIOUS are sent as PLAY. With no data while the notification
                    // shows station A, NEXT plays playlist.next(A), but NEXT with a known data URL
                    // plays that URL itself.
                    val radioAction = when (action) {
                        RadioAction.NEXT, RadioAction.PREVIOUS -> RadioAction.PLAY
                        else -> action
                    }
                    // Analytics are sent only when the sender set a component name: STOP counts as
                    // radio off, every other command as on.
                    val componentName = i.getStringExtra("radio_componentName")
                    if (componentName != null) {
                        if (radioAction != RadioAction.STOP) {
                            radioAnalytics.trackRadioOn(title, componentName)
                        } else {
                            radioAnalytics.trackRadioOff(title, componentName)
                        }
                    }
                    radioManager.dispatch(radioAction, streamUrl)
                }
            }
        }

        // Asks the system to recreate the service after it is killed, which brings the null-intent
        // path above.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        executor.execute()
        killService()
    }
}
