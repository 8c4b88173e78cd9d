package user.flow

/**
 * Whether the join-or-login user flow can be offered on this install.
 */
interface UserFlowSource {
    fun isFlowAvailable(): Boolean
}
