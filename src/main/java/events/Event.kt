package events

/** An event the app publishes to the web page; [action] is its topic there. */
interface Event {
    val action: String
}
