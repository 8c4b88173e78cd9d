package tracking

/** A tracking entry the app sends to the web page with an event (name and value). */
data class TrackingEvent(val name: String, val value: String)
