package app.bridge

import com.tormebex.sports.messagebus.domain.SportsbookTopic

/**
 * Finds a [SportsbookTopic] based on the String-topic from web topics.
 *
 * Throws [NoSuchElementException] when no topic matches.
 */
object TopicLookup {
    /**
     * Matches topicToUseInWeb exactly and case-sensitively, and returns the first constant that
     * matches.
     */
    fun findByWebTopic(webTopic: String): SportsbookTopic = SportsbookTopic.values()
        .first { topic -> webTopic.equals(topic.getTopicToUseInWeb()) }
}
