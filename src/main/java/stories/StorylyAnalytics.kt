package stories

/** The stories events the app reports. */
interface StorylyAnalytics {
    fun trackStoryGroupOpened(sourceSegment: String, groupId: String?)
    fun trackStoryViewed(storyId: String?, groupId: String?)
    fun trackStoryCtaTapped(uri: String)
    fun trackNoContentToDisplay()
    fun trackFailedToLoad()
}
