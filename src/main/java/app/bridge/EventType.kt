package app.bridge

import events.Event

/** The topics the app publishes on the message bus to the sportsbook page. */
sealed class EventType(override val action: String) : Event {
    object Balance : EventType("native.balance")
    object Navigation : EventType("native.navigate")
    object Sidemenu : EventType("native.sidemenu")
    object Ready : EventType("native.ready")
    object Search : EventType("native.search")

    /** The account state that the bus keeps for a page that subscribes later. */
    object Account {
        @JvmField
        val ACCOUNT_EVENT: EventType = Balance
    }

    override fun toString(): String = action
}
