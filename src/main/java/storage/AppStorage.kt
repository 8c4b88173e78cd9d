package storage

/**
 * Tracks what the user does with the feedback prompt.
 */
interface AppStorage {
    fun trackFeedbackLaunched()
    fun trackFeedbackThumbsUp()
    fun trackFeedbackThumbsDown()
}
