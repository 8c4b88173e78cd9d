package prompt

/**
 * Whether the join-or-login prompt should be shown.
 */
interface JoinOrLoginCondition {
    fun shouldPrompt(): Boolean
}
