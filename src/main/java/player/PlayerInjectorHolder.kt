package player

/**
 * The player factory chosen by the radio config module at start-up; reading it before then fails.
 */
object PlayerInjectorHolder {
    lateinit var injector: PlayerInjector
}
