package app.radio2

data class RadioConfiguration(
    val radioStations: List<RadioStation2>,
    val maxRetryAttempts: Int,
    val notificationIcon: String,
    val smallNotificationIcon: String
) {
    /**
     * Mutable defaults to fill before building. Retries default to 3 and icons to empty strings.
     */
    class RadioConfigurationBuilder {
        var radioStations: List<RadioStation2> = emptyList()
        var maxRetryAttempts: Int = 3
        var notificationIcon: String = ""
        var smallNotificationIcon: String = ""
    }
}
