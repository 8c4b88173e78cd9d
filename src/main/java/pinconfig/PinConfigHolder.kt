package pinconfig

/**
 * The PIN configuration in force, set by the config modules on start.
 */
object PinConfigHolder {
    lateinit var pinConfiguration: PinConfiguration
}
