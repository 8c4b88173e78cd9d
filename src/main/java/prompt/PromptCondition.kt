package prompt

/**
 * Decides whether a prompt (onboarding, notifications setup, join or login) should be shown.
 */
interface PromptCondition {
    fun shouldPrompt(): Boolean
}
