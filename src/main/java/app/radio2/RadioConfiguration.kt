/*
 * Holds the radio settings: the notification icons, the station list and a retry limit. A mutable
 * builder sits alongside it, and each of its with-methods sets one field and returns the builder
 * for chaining.
 */
package app.radio2

data class RadioConfiguration(
    val notificationIcon: String,
    val radioStations: List<RadioStation>,
    val maxRetryAttempts: Int,
    val smallNotificationIcon: String
) {
    class RadioConfigurationBuilder {
        var radioStations: List<RadioStation> = emptyList()
        /**
         * Unless changed, the builder has no stations, 3 retries and empty icon names.
         */
        var maxRetryAttempts: Int = 3
        var notificationIcon: String = ""
        var smallNotificationIcon: String = ""

        fun withRadioStations(radioStations: List<RadioStation>) = apply { this.radioStations = radioStations }
        fun withMaxRetryAttempts(maxRetryAttempts: Int) = apply { this.maxRetryAttempts = maxRetryAttempts }
        fun withNotificationIcon(notificationIcon: String) = apply { this.notificationIcon = notificationIcon }
        fun withSmallNotificationIcon(smallNotificationIcon: String) = apply { this.smallNotificationIcon = smallNotificationIcon }
    }
}
