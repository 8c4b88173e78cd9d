package vj

/**
 * The account header's analytics in force; the header reports nothing of its own.
 */
object DefaultAccountHeaderAnalytics : AccountHeaderAnalytics
