/*
 * Builds and posts the foreground media notification for the radio service, with previous, play or
 * stop, and next actions that send intents to RadioPlayerService. onResult takes the chosen
 * station, ensures the silent channel exists, records the station and starts observing radio
 * status. onChanged then maps each status's stream URL to a playlist station and calls
 * updateNotification. That method reposts only when the station or playing flag differs from the
 * values it last stored. showLoadingNotification posts a plain loading notification under the same
 * id, and onStart stops observing.
 */
package app.tasks2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import app.defaults.RadioActivityLauncher
import app.radio2.RadioStation
import app.streams.RadioPlaylist
import appcontext.AppContextHolder
import com.tormebex.radio.RadioStatus
import com.tormebex.radio.model.RadioAction
import com.tormebex.radio.service.RadioPlayerService
import com.tormebex.sports.android.R
import androidx.media.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import observable.ObservableValue
import observable.Observer
import utils.ResourceUtils
import strings.StringUtils

class RadioNotificationController(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val playlist: RadioPlaylist<String, RadioStation>,
    radioStatusObservable: ObservableValue<RadioStatus>,
    private val service: Service
) : Callbacks<RadioStation>,
    Observer<RadioStatus> {

    /**
     * Both startForeground calls use this id, so each post replaces the previous notification.
     */
    private val notificationId = 123456
    private val radioStatusObservable: ObservableValue<RadioStatus> = radioStatusObservable
    /**
     * Drawable resource name for the small icon; defaultIconUrl is the large-icon fallback when a
     * station has no pictureUrl.
     */
    var iconUrl: String? = null
    var defaultIconUrl: String? = null
    /**
     * Last playing state seen by updateNotification, compared with the next call to decide whether
     * to rebuild.
     */
    private var isPlaying: Boolean = false
    var currentStation: RadioStation? = null

    override fun onChanged(data: RadioStatus) {
        // Any state other than STOPPED counts as playing, so LOADING already shows the stop
        // action.
        val isPlaying = data.state != RadioStatus.State.STOPPED
        // A status without a stream URL, or with one missing from the playlist, leaves the
        // notification unchanged.
        val radioStation = data.streamUrl?.let { playlist[it] }
        radioStation?.let {
            updateNotification(it, isPlaying)
        }
    }

    override fun onResult(data: RadioStation?) {
        // A null result returns before the channel is created or the observer is added.
        val radioStation = data as RadioStation? ?: return
        val mChannel = NotificationChannel(
            RADIO_NOTIFICATION_CHANNEL_ID,
            "Media",
            NotificationManager.IMPORTANCE_LOW
        )
        mChannel.setSound(null, null)
        notificationManager.createNotificationChannel(mChannel)
        currentStation = radioStation
        // This registration stays until onStart removes it.
        radioStatusObservable.addObserver(this)

        // Only a LOADING status triggers an immediate post. currentStation was just set, so it
        // reposts only if isPlaying was false.
        radioStatusObservable.get()?.let {
            if (it.state == RadioStatus.State.LOADING) {
                updateNotification(radioStation, true)
            }
        }
    }

    /**
     * Creates the channel itself so it exists even if onResult has not run yet.
     */
    fun showLoadingNotification() {
        val mChannel = NotificationChannel(
            RADIO_NOTIFICATION_CHANNEL_ID,
            "Media",
            NotificationManager.IMPORTANCE_LOW
        )
        mChannel.setSound(null, null)
        notificationManager.createNotificationChannel(mChannel)

        val notificationBuilder = createBaseNotificationBuilder()
            .setContentText(context.getString(R.string.notification_radio_loading))

        val notification = notificationBuilder.build()
        // Leaves isPlaying and currentStation untouched, so a later updateNotification with the
        // same values will not replace this loading text.
        service.startForeground(notificationId, notification)
    }

    private fun createBaseNotificationBuilder(): NotificationBuilder {
        val notificationBuilder = NotificationBuilder(context, RADIO_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.notification_title))

        // A null or blank iconUrl falls back to ic_radio.
        val resId: Int = if (StringUtils.isNotBlank(iconUrl)) {
            ResourceUtils.getResourceId(context, iconUrl, "drawable")
        } else {
            R.drawable.ic_radio
        }

        notificationBuilder.setSmallIcon(resId)
        // Not ongoing, so the user can dismiss it, which fires the KILL delete intent set in
        // updateNotification.
        notificationBuilder.setOngoing(false)
        notificationBuilder.setShowWhen(false)

        return notificationBuilder
    }

    private fun updateNotification(radioStation: RadioStation, isPlaying: Boolean) {
        // When nothing changed the rebuild is skipped, but the state is still stored below.
        if (radioStation != currentStation || this.isPlaying != isPlaying) {
            val builder: NotificationBuilder = createBaseNotificationBuilder()
            val style = NotificationCompat.MediaStyle()
            // Actions are added as previous, play or stop, next, giving indices 0, 1 and 2 for the
            // compact view.
            builder.addAction(
                createAction(
                    R.drawable.ic_prev,
                    context.getText(R.string.radio_previous).toString(),
                    RadioAction.PREVIOUS
                )
            )
            if (isPlaying)
                builder.addAction(
                    createAction(
                        R.drawable.ic_notification_stop,
                        context.getText(R.string.radio_stop).toString(),
                        RadioAction.STOP
                    )
                )
            else
                builder.addAction(
                    createAction(
                        R.drawable.ic__notification_play,
                        context.getText(R.string.radio_play).toString(),
                        RadioAction.PLAY
                    )
                )
            builder.addAction(
                createAction(
                    R.drawable.ic_next,
                    context.getText(R.string.radio_next).toString(),
                    RadioAction.NEXT
                )
            )
            style.setShowActionsInCompactView(0, 1, 2)
            builder.setStyle(style)
            builder.priority = Notification.PRIORITY_HIGH
            builder.setContentText(context.getString(R.string.notification_radio_name, radioStation.title))

            // Tapping opens the activity for RadioActivityLauncher.ACTION, limited to this app's
            // package.
            val notifyIntent = Intent(RadioActivityLauncher.ACTION)
            notifyIntent.setPackage(AppContextHolder.appContext.packageName)
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            val contentPendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    AppContextHolder.appContext,
                    0,
                    notifyIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            builder.setContentIntent(contentPendingIntent)

            val deleteIntent = Intent(context, RadioPlayerService::class.java)
            deleteIntent.action = RadioAction.KILL.value

            // Request code 1 is also used by createAction. The intents differ by action, so they
            // still yield distinct PendingIntents.
            val pendingDeleteIntent = PendingIntent.getService(context, 1, deleteIntent, PendingIntent.FLAG_IMMUTABLE)

            builder.setDeleteIntent(pendingDeleteIntent)

            // Example: a station with a blank pictureUrl uses defaultIconUrl. If both are blank,
            // no large icon is set.
            var icUrl = radioStation.pictureUrl
            if (!StringUtils.isNotBlank(icUrl))
                icUrl = defaultIconUrl
            // Provide icon URL as drawable name from the configuration or leave default
            if (StringUtils.isNotBlank(icUrl)) {
                // A name that cannot be resolved is logged, and the notification is still posted
                // without a large icon.
                try {
                    builder.setLargeIcon(ResourceUtils.getDrawable(context, ResourceUtils.getResourceId(context, icUrl, "drawable")))
                } catch (e: IllegalArgumentException) {
                    Log.e(Tags.TAG, "Invalid iconUrl provided for the radio station, icon url=$icUrl", e)
                } catch (e: Resources.NotFoundException) {
                    Log.e(Tags.TAG, "Invalid iconUrl provided for the radio station, icon url=$icUrl", e)
                }
            }
            val notification = builder.build()
            service.startForeground(notificationId, notification)
        }
        // Stored on every call, so the next comparison is against the latest status.
        this.isPlaying = isPlaying
        currentStation = radioStation
    }

    /**
     * Detaches from status updates; onResult must run again to reattach.
     */
    override fun onStart() {
        radioStatusObservable.removeObserver(this)
    }

    companion object {
        private const val RADIO_NOTIFICATION_CHANNEL_ID = "radio_notification_channel_0"

        /**
         * Each action intent targets RadioPlayerService with the action's value and an extra
         * naming this class as the sender.
         */
        private fun createAction(iconResId: Int, title: String, radioAction: RadioAction): NotificationAction {
            val intent = Intent(AppContextHolder.appContext, RadioPlayerService::class.java)
            intent.action = radioAction.value
            intent.putExtra("radio_componentName", RadioNotificationController::class.java.simpleName)

            val pendingIntent =
                PendingIntent.getService(
                    AppContextHolder.appContext,
                    1,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            return NotificationAction(iconResId, title, pendingIntent)
        }
    }
}
