/*
 * Holds the radio dispatcher's log tag, taken from its simple class name.
 */
package app.radio

val TAG: String = RadioActionDispatcher::class.java.simpleName
