package com.tormebex.sports.android.registration.view

import android.net.Uri

/**
 * A [Runnable] that passes [url] to the [activity]'s view model to load the authorisation URL.
 *
 * @property activity the [RegistrationActivity] whose view model is notified.
 * @property url the registration [Uri].
 */
class RegistrationUrlPoster(
    private val activity: RegistrationActivity,
    private val url: Uri,
) : Runnable {

    /**
     * Asks the view model to emit the authorisation URL built from [url].
     */
    override fun run() {
        // The activity's view model is read when this runs, not when the poster is built.
        activity.viewModel.loadAuthorizationUrl(url.toString())
    }
}
