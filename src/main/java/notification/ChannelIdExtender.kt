package notification

import notificationbuilder.NotificationBuilder
import notificationbuilder.NotificationExtender

internal class ChannelIdExtender(val channelId: String) : NotificationExtender {
  /**
   * Sets the target channel and priority 1, then returns the same builder.
   */
  override fun extend(builder: NotificationBuilder): NotificationBuilder {
    builder.channelId = channelId
    builder.priority = 1
    return builder
  }
}
