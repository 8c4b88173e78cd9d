/*
 * Runs remote commands by reading the JSON payload of each request and forwarding its values to
 * FirebaseAnalytics. The command_name field holds a comma-separated list, and each name in it runs
 * in order against the same payload, so one request can set a user ID and then log an event. The
 * constructor registers lifecycle callbacks that remember the most recently resumed activity. Only
 * the setScreenName branch uses that activity.
 */
package com.tormebex.nsdk.analytics.tealium.commands

import android.app.Activity
import android.app.Application
import android.os.Bundle
import b.g.b.k.a
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference
import kotlin.math.sign

class FirebaseRemoteCommand(
    private val application: Application
) : a(ID, DESCRIPTION) {

    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(application)
    }
    /**
     * Assigned only from onActivityResumed, so setScreenName throws
     * UninitializedPropertyAccessException if no activity has resumed yet. The weak reference lets
     * a destroyed activity be collected, after which get returns null.
     */
    private lateinit var activityReference: WeakReference<Activity?>

    init {
        // Keeps a reference to the activity currently in the foreground
        this.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                activityReference = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun b(request: a.a_2) {
        val jsonPayload = request.c

        // A missing key gives "", which splits into one empty name that matches no branch. Names
        // must match exactly, so in "setUserId, logEvent" the second name has a leading space and
        // is ignored.
        val commandsRaw = jsonPayload.optString(COMMAND_NAMES_TAG, "")

        for (command in commandsRaw.split(",")) {
            when (command) {
                SET_USER_ID -> {
                    val userIdentifier = jsonPayload.optString(FIREBASE_USER_ID_TAG, "")
                    // Empty IDs are skipped, so this branch never clears an existing user ID.
                    if (userIdentifier.isNotEmpty()) {
                        firebaseAnalytics.setUserId(userIdentifier)
                    }
                }
                SET_USER_PROPERTY -> {
                    // Without a default, optString returns "" for a missing key. Both the name and
                    // the value must be non-empty for the property to be set.
                    val propertyName = jsonPayload.optString(FIREBASE_PROPERTY_NAME_TAG)
                    val propertyValue = jsonPayload.optString(FIREBASE_PROPERTY_VALUE_TAG)
                    if (propertyName.isNotEmpty()) {
                        if (propertyValue.isNotEmpty()) {
                            firebaseAnalytics.setUserProperty(propertyName,propertyValue)
                        }
                    }
                }
                LOG_EVENT -> {
                    val eventName = jsonPayload.optString(FIREBASE_EVENT_NAME_TAG)
                    // Unlike the other lookups, getJSONObject throws JSONException when the params
                    // key is missing or is not an object. It is read before the event name is
                    // checked.
                    val eventParams = jsonPayload.getJSONObject(FIREBASE_EVENT_PARAMS_TAG)
                    if (eventName.isNotEmpty()) {
                        with (Bundle()) {
                            for(key in eventParams.keys()) {
                                // getString turns each value into text, so a number 3 is sent as
                                // "3".
                                putString(key, eventParams.getString(key))
                            }
                            firebaseAnalytics.logEvent(eventName,this)
                        }
                    }
                }
                SET_SCREEN_NAME -> {
                    // The activity is only used as a gate. Logging is skipped once the weak
                    // reference has been cleared.
                    val activity = activityReference.get()
                    val screenName = jsonPayload.optString(FIREBASE_SCREEN_NAME_TAG)
                    if (activity != null && screenName.isNotEmpty()) {
                        with (Bundle()) {
                            putString("screen_name", screenName)
                            putString("screen_class", jsonPayload.optString(FIREBASE_SCREEN_CLASS_TAG))
                            firebaseAnalytics.logEvent("screen_view", this)
                        }
                    }
                }
                CONFIG -> {
                    // Values arrive as seconds and are multiplied by 1000, so "30" gives 30000 ms.
                    // The "-1" default gives -1000, which fails isPositive, so the setter is
                    // skipped. Non-numeric text makes toInt throw NumberFormatException.
                    val sessionTimeoutMs =
                        jsonPayload.optString(FIREBASE_SESSION_TIMEOUT_TAG, "-1")
                            .toInt() * 1000
                    val sessionMinimumMs =
                        jsonPayload.optString(FIREBASE_SESSION_MINIMUM_TAG, "-1")
                            .toInt() * 1000
                    val analyticsEnabledRaw =
                        jsonPayload.optString(FIREBASE_ANALYTICS_ENABLED_TAG, "")
                    // Text other than true or false is parsed as an integer: "5" gives 5000 and
                    // true, while "0" and "-2" give false. Non-numeric text throws
                    // NumberFormatException.
                    val analyticsEnabled = when {
                        analyticsEnabledRaw.isEmpty() -> null
                        analyticsEnabledRaw.equals("true", ignoreCase = true) -> true
                        analyticsEnabledRaw.equals("false", ignoreCase = true) -> false
                        else -> (analyticsEnabledRaw.toInt() * 1000).isPositive
                    }

                    if (sessionTimeoutMs.isPositive) firebaseAnalytics.setSessionTimeoutDuration(sessionTimeoutMs.toLong())
                    if (sessionMinimumMs.isPositive) firebaseAnalytics.setMinimumSessionDuration(sessionMinimumMs.toLong())
                    // Only called when the key is present: true or a positive value turns collection
                    // on, and false, zero or a negative value turns it off.
                    if (analyticsEnabled != null) firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled)
                }
            }
        }
    }

    /**
     * sign is 1 only for values above zero, so zero and negative values both fail this test.
     */
    private val Int.isPositive get() = sign == 1

    companion object {
        const val ID = "firebaseAnalytics"
        const val DESCRIPTION = "Firebase Analytics Remote Command"

        /**
         * This key holds the comma-separated list of command names that the loop in b walks
         * through.
         */
        private const val COMMAND_NAMES_TAG = "command_name"

        private const val LOG_EVENT = "logEvent"
        private const val SET_USER_ID = "setUserId"
        private const val SET_USER_PROPERTY = "setUserProperty"
        private const val SET_SCREEN_NAME = "setScreenName"
        private const val CONFIG = "config"

        private const val FIREBASE_EVENT_NAME_TAG = "firebase_event_name"
        private const val FIREBASE_EVENT_PARAMS_TAG = "firebase_event_params"
        private const val FIREBASE_USER_ID_TAG = "firebase_user_id"
        private const val FIREBASE_PROPERTY_NAME_TAG = "firebase_property_name"
        private const val FIREBASE_PROPERTY_VALUE_TAG = "firebase_property_value"
        private const val FIREBASE_SCREEN_NAME_TAG = "firebase_screen_name"
        private const val FIREBASE_SCREEN_CLASS_TAG = "firebase_screen_class"
        private const val FIREBASE_ANALYTICS_ENABLED_TAG = "firebase_analytics_enabled"
        /**
         * Both session keys are read as strings holding whole seconds.
         */
        private const val FIREBASE_SESSION_TIMEOUT_TAG = "firebase_session_timeout_seconds"
        private const val FIREBASE_SESSION_MINIMUM_TAG = "firebase_session_minimum_seconds"
    }
}
