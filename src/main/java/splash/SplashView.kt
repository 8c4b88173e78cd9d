package splash

import com.tormebex.util.model.ExposedAction

/**
 * Where the splash hands on once the site status check has passed; each path finishes the splash.
 */
interface SplashView {
    /** PIN login, then [nextAction]. */
    fun startAuth(nextAction: ExposedAction)

    fun openOnboarding()

    fun openMain()

    /** The upgrade screen, in place of the whole task. */
    fun showForceUpdate()

    /** The main screen with the upgrade prompt on top of it. */
    fun openMainWithForceUpgrade()
}
