package iam

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * What happened to a shown message (a button click, a tap, a time-out, a dismissal).
 */
class MessageEvent(val type: String, val button: ButtonInfo? = null) {
    companion object {
        fun dismissed() = MessageEvent("user_dismissed")
    }
}
