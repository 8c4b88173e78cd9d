/*
 * Assigns a fixed notification channel and priority 1, which NotificationCompat defines as
 * PRIORITY_HIGH, to each notification it extends.
 */
package notification

import androidx.core.app.NotificationCompat

internal class ChannelIdExtender(val channelId: String) : NotificationCompat.Extender {
  override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
    builder.setChannelId(channelId)
    builder.setPriority(1)
    return builder
  }
}
