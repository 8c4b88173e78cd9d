package iam

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * Receives what happened to a shown message; the stand-in keeps the events in order.
 */
class DisplayHandler {
    val events = mutableListOf<MessageEvent>()

    fun report(event: MessageEvent, content: Any?) {
        events.add(event)
    }
}
