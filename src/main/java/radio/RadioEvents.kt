package radio

/**
 * The radio's analytics: shortcut opens and stations switched on or off, with the simple name
 * of the class that switched them.
 */
interface RadioEvents {
    fun recordShortcutAction(actionName: String)

    fun trackRadioOn(name: String, sourceClassName: String)

    fun trackRadioOff(name: String, sourceClassName: String)
}
