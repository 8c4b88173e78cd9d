package app.uri

import android.app.Activity
import android.net.Uri
import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.pin.view.PinLoginActivity
import com.tormebex.splashstatus.presentation.ServiceDownActivity
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.activities.SplashActivity
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.tormebex.virtualwaitingroom.presentation.VirtualWaitingRoomActivity

class UriUtils : UriBuilder {

    /**
     * Appends a new query param to an existing url
     *
     * @param uriString the URL of the base request
     * @param parameterKey the new query parameter key
     * @param value the new query parameter value
     *
     * @return a string representation of the final URI, that includes the previous path and query
     * params stored in [uriString]  and the new query param and value.
     */
    override fun withQueryParameter(uriString: String, parameterKey: String, value: String): String {
        val uri = Uri.parse(uriString)

        val builder = uri.buildUpon()
        // Appends after existing params; an existing key with the same name stays, giving a
        // duplicate.
        builder.appendQueryParameter(parameterKey, value)

        return builder.toString()
    }

    /**
     * Encodes a string value
     * For example converting the string "application/json=&?" to "application%2Fjson%3D%26%3F"
     *
     * @param value the value to be encoded
     *
     * @return an encoded string
     */
    override fun encodeValue(value: String): String {
        return Uri.encode(value)
    }

    /**
     * Replaces the query with a single "js" parameter whose value is the previous query
     * without its first "js=".
     *
     * @param uriString the URL of the base request
     * @return the rebuilt URI, or [uriString] unchanged if it has no query containing "js"
     */
    override fun normalizeJsQuery(uriString: String): String {
        val uri = Uri.parse(uriString)

        // This is the decoded query, so escaped characters are encoded again when appended below.
        val jsQuery = uri.query
        // Checks the raw text, so a query like "a=1&jsx=2" is rebuilt too.
        if (jsQuery == null || !jsQuery.contains("js")) {
            return uriString
        }

        // Example: "js=foo&b=1" becomes one js param with value "foo&b=1", written as
        // "js=foo%26b%3D1".
        return uri.buildUpon()
            .clearQuery()
            .appendQueryParameter("js", jsQuery.replaceFirst("js=".toRegex(), ""))
            .build().toString()
    }

    /**
     * Reads the query parameter from an uri
     *
     * @param uriString the URL of the request
     * @param parameterKey the query parameter key
     *
     * @return the query parameter value if the key is present, otherwise null
     */
    override fun readQueryParameter(uriString: String, parameterKey: String): String? {
        // Decoded value of the first matching param; opaque URIs such as mailto: make this throw.
        return Uri.parse(uriString).getQueryParameter(parameterKey)
    }

    companion object {
        /** Screens that route by themselves: coming back to one of them navigates nowhere else. */
        val registeredActivities: List<Class<out Activity>> = listOf(SplashActivity::class.java,
            DeepLinksHandlerActivity::class.java, OnboardingActivity::class.java, ForceUpgradeActivity::class.java,
            PinLoginActivity::class.java, ServiceDownActivity::class.java, VirtualWaitingRoomActivity::class.java)

        /** Screens that check the site status themselves, or show it: no foreground check on them. */
        val deepLinkActivities: List<Class<out Activity>> = listOf(SplashActivity::class.java,
            DeepLinksHandlerActivity::class.java, ServiceDownActivity::class.java, VirtualWaitingRoomActivity::class.java)
    }
}
