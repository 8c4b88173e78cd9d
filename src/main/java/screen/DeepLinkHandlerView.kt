package screen

import com.tormebex.util.model.ExposedAction

/**
 * The deep-link handler screen: runs the action a link resolves to, or hands it to the PIN login
 * first, or starts registration.
 */
interface DeepLinkHandlerView {
    fun executeAction(action: ExposedAction?)

    fun openWithPinLogin(action: ExposedAction?)

    fun openRegistration()
}
