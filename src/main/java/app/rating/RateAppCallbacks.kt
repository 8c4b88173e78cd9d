package app.rating

/** What the rate prompt's answers lead to. */
interface RateAppCallbacks {
    fun performAction()
    fun openPlayStore()
}
