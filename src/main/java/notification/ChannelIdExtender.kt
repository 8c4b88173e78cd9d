package notification

import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationCompat.Extender as NotificationExtender

internal class ChannelIdExtender(val channelId: String) : NotificationExtender {
  /**
   * Sets the target channel and priority 1, then returns the same builder.
   */
  override fun extend(builder: NotificationBuilder): NotificationBuilder {
    builder.setChannelId(channelId)
    builder.setPriority(1)
    return builder
  }
}
