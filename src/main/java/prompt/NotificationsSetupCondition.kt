package prompt

/**
 * Whether the user still has to answer the notifications setup.
 */
interface NotificationsSetupCondition {
    fun isSetupRequired(): Boolean
}
