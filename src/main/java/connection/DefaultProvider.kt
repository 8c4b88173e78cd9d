package connection

/**
 * No-op implementation of [ConnectionListener].
 */
class DefaultProvider : ConnectionListener {

    /**
     * Launch data is accepted and discarded; nothing is recorded.
     */
    override fun onReady(analyticsData: AppLaunchAnalyticsData) {
        // Do nothing.
    }
}
