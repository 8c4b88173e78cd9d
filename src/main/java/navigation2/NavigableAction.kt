/*
 * Models three kinds of navigation target, each with an optional tapId: a URL, a deep-link URI, or
 * a journey chosen by id. Each class writes its own equals, hashCode and toString over all of its
 * constructor fields. Two actions built from the same values are therefore equal and hash alike,
 * where plain classes would compare by identity. Equality also needs the same concrete class, so a
 * UrlAction never equals a JourneyAction.
 */
package navigation2

import com.tormebex.myaccount.arch.model.JourneyId

/**
 * Navigable Action
 */
sealed interface NavigableAction {
    /**
     * Every variant defaults this to null and includes it in its equality check and its hash.
     */
    val tapId : String?

    class UrlAction(
        val url: String,
        override val tapId: String? = null,
        val loginRequired: Boolean = false,
        val external: Boolean = false
    ) : NavigableAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UrlAction) return false
            if (url != other.url) return false
            if (loginRequired != other.loginRequired) return false
            if (external != other.external) return false
            if (tapId != other.tapId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // Each Boolean adds 1 or 0 and is multiplied by 31, in the same field order that
            // equals checks. For example, a url hash h with loginRequired true, external false and
            // tapId null gives ((31h+1)*31+0)*31+0.
            result = 31 * result + (if (loginRequired) 1 else 0)
            result = 31 * result + (if (external) 1 else 0)
            result = 31 * result + (tapId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UrlAction(url=$url, loginRequired=$loginRequired, external=$external, tapId=$tapId)"
        }
    }

    class DeepLinkAction2(
        val uri: String = "appNative://?action=openBasecampView&url=https://basecamp.example/native/sportsbook",
        override val tapId: String? = null) : NavigableAction {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeepLinkAction2) return false
            if (uri != other.uri) return false
            if (tapId != other.tapId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (tapId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The printed name is DeepLinkAction, not the class name, so log searches must use
            // that text.
            return "DeepLinkAction(uri=$uri, tapId=$tapId)"
        }
    }

    class JourneyAction(
        val id: JourneyId,
        val data: String? = null,
        override val tapId: String? = null
    ) : NavigableAction {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JourneyAction) return false
            if (id != other.id) return false
            if (data != other.data) return false
            if (tapId != other.tapId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // A null data or tapId adds 0 to the hash, while equals compares the nullable values
            // directly.
            result = 31 * result + (data?.hashCode() ?: 0)
            result = 31 * result + (tapId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "JourneyAction(id=$id, data=$data, tapId=$tapId)"
        }

    }
}
