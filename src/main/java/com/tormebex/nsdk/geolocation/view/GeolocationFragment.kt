/*
 * Shows a geolocation check screen. On every resume it asks a lazily built GeoBlockPresenter to
 * run a geo check, and it passes permission and location-settings results back to that presenter.
 * The inner Contractor implements GeoContract: the presenter calls it to switch the title,
 * description, two buttons and Lottie animation between the waiting, permission-needed,
 * services-off, disallowed, banned and retry states, and to open settings, URLs or the permission
 * prompt. Each button's tag holds the GeoStateType it was last drawn for, and ActionClickListener
 * reads that tag back on click. The final GeoResult reaches the host only through resultCallback.
 */
package com.tormebex.nsdk.geolocation.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.common.api.ResolvableApiException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.common.util.ViewHelper
import com.tormebex.sports.android.R
import com.tormebex.nsdk.geolocation.analytics.AnalyticsProvider
import com.tormebex.nsdk.geolocation.config.GeolocationConfig
import com.tormebex.nsdk.geolocation.config.GeolocationConfigProvider
import com.tormebex.nsdk.geolocation.contract.GeoContract
import com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider.LocationAvailabilityCheckerProvider
import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeoResult
import com.tormebex.nsdk.geolocation.domain.location.checker.provider.GeolocationCheckerProvider
import com.tormebex.nsdk.geolocation.permission.checker.PermissionChecker
import com.tormebex.nsdk.geolocation.permission.requester.PermissionRequester
import com.tormebex.nsdk.geolocation.persistence.GeolocationRepository
import com.tormebex.nsdk.geolocation.persistence.preferences.SharedPreferencesPersistence
import com.tormebex.nsdk.geolocation.persistence.preferences.provider.PersistenceProvider
import com.tormebex.nsdk.geolocation.presenter.GeoBlockPresenter
import com.tormebex.nsdk.geolocation.presenter.GeoRetryType
import com.tormebex.nsdk.geolocation.presenter.GeoStateType
import com.tormebex.nsdk.geolocation.presenter.HandlePermissionResultCallback
import com.tormebex.nsdk.geolocation.presenter.PerformGeoCheckCallback
import com.tormebex.nsdk.geolocation.presenter.StartPresentingCallback1
import com.tormebex.nsdk.geolocation.presenter.StartPresentingCallback2
import com.tormebex.nsdk.geolocation.translation.Translations
import com.tormebex.nsdk.geolocation.translation.TranslationsCache
import com.tormebex.nsdk.geolocation.ui.animation.AnimationEndListener

import kotlin.NoWhenBranchMatchedException

/**
 * Geolocation
 */

@Suppress("DEPRECATION")
@Instrumented
class GeolocationFragment : Fragment() {


    /**
     * Read from GeolocationConfigProvider when the fragment is constructed. It is used for the
     * secondary button's visibility and the more-info URL, and it is passed to the presenter.
     */
    val config: GeolocationConfig = GeolocationConfigProvider.config
    /**
     * Set by the host. Contractor.onGeoResult invokes it, and while it is null, results are
     * dropped.
     */
    var resultCallback: ((GeoResult) -> Unit)? = null

    /** Translations read from the string resources */
    private val translations: Translations by lazy { createTranslations(this) }

    /** The presenter with it's backing interfaces */
    private val presenter: GeoBlockPresenter by lazy { createPresenter(this) }

    // Lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_CHECK_LOCATION_SETTINGS is used both by resolveLocationSettings and by
        // openAppSettings, so returning from either screen ends up in this branch.
        when (requestCode) {
            REQUEST_CHECK_LOCATION_SETTINGS -> {
                when (resultCode) {
                    // The user accepted the settings change, so the geo check starts again with
                    // the same callbacks onResume uses.
                    Activity.RESULT_OK -> {
                        presenter.analytics.trackGeoCheckStarted()
                        presenter.performGeoCheck(
                            StartPresentingCallback1(presenter),
                            StartPresentingCallback2(presenter)
                        )
                    }
                    Activity.RESULT_CANCELED -> {
                        // The flag is cleared before the retry state is shown for
                        // HIGH_ACCURACY_CANCELED.
                        presenter.resolutionRequested = false
                        presenter.view.showRetry(GeoRetryType.HIGH_ACCURACY_CANCELED)
                        presenter.analytics.trackLocationSettingsCanceled()
                    }
                }

                // This is recorded for every result code in this branch. Any code other than
                // RESULT_OK, including ones not matched above, is tracked as false.
                presenter.analytics.trackLocationSettingsResult(resultCode == Activity.RESULT_OK)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.whn_geo_fragment_geolocation,
            container,
            false
        )

        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION_CODE -> {
                // Runtime permissions and the rationale check only apply from API 23, so on older
                // versions a denial never marks the permission as permanently denied.
                val isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

                presenter.apply {
                    when {
                        // Granted: the stored permanently-denied flag is cleared first, so a later
                        // denial is judged fresh, and then the check runs.
                        connectivity.isPermissionGranted(
                            permissions,
                            grantResults
                        ) -> {
                            locationSettings.setPermissionPermanentlyDenied(false)

                            performGeoCheck(
                                PerformGeoCheckCallback.INSTANCE,
                                HandlePermissionResultCallback(
                                    presenter))
                        }
                        // Denied with no rationale to show is treated as "don't ask again": the
                        // flag is stored and the disallowed state is drawn. A denial where a
                        // rationale would still be shown matches no branch and leaves the screen
                        // as it is.
                        isMarshmallow && !connectivity.shouldShowRationale() -> {
                            locationSettings.setPermissionPermanentlyDenied(true)
                            view.showDisallowedState()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.apply {
            // This runs on every resume, so coming back from the system settings screens also
            // starts a new check. Reaching the presenter here also forces it to be built, which
            // needs the fragment to be attached.
            analytics.trackGeoCheckStarted()

            performGeoCheck(
                StartPresentingCallback1(presenter),
                StartPresentingCallback2(presenter))
        }
        // requireView is safe to rely on here because onResume comes after onViewCreated, and
        // onPause comes before the view is destroyed.
        requireView()
            .findViewById<LottieAnimationView>(R.id.geolocation_animation)
            .resumeAnimation()
    }

    /**
     * Pauses the animation that onResume resumes, so the two calls stay paired across the
     * lifecycle.
     */
    override fun onPause() {
        super.onPause()

        requireView()
            .findViewById<LottieAnimationView>(R.id.geolocation_animation)
            .pauseAnimation()
    }

    /**
     * The expression body returns the Unit from run. Inside run, text refers to the more-info
     * TextView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        requireView().findViewById<TextView>(R.id.geolocation_more_info).run {
            // The link text comes from translations.moreInfoUrl, with an empty string if it is
            // null. For empty text the underline spans 0..0.
            val moreInfoText = SpannableString(translations.moreInfoUrl ?: "").apply {
                setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            text = moreInfoText

            // These indexes must stay in step with the branches of ActionClickListener.onClick.
            requireView()
                .findViewById<TextView>(R.id.geolocation_more_info)
                .setOnClickListener(ActionClickListener(0, this@GeolocationFragment))

            requireView()
                .findViewById<Button>(R.id.geolocation_primary_action_button)
                .setOnClickListener(ActionClickListener(1, this@GeolocationFragment))

            requireView()
                .findViewById<Button>(R.id.geolocation_secondary_action_button)
                .setOnClickListener(ActionClickListener(2, this@GeolocationFragment))

        }

    companion object {

        /**
         * Shared by the settings-resolution request and the app-settings request, so both results
         * arrive in the same onActivityResult branch.
         */
        private const val REQUEST_CHECK_LOCATION_SETTINGS = 1523
        /**
         * The code onRequestPermissionsResult checks for the location permission request.
         */
        private const val REQUEST_LOCATION_PERMISSION_CODE = 5

        // Factory
        private fun createPresenter(fragment: GeolocationFragment) = fragment.run {

            // Throws IllegalStateException when the fragment has no activity. Because the
            // presenter is lazy, its first access (onResume, onActivityResult or a click) must
            // happen after attach.
            val activity = activity ?: error(
                "Presenter cannot be instantiated. Fragment is not yet attached!")

            // Long-lived collaborators get the application context, while PermissionRequester gets
            // the activity itself. The arguments are positional, so their order must match
            // GeoBlockPresenter's constructor.
            GeoBlockPresenter(
                Contractor(),
                GeolocationCheckerProvider.provide(
                    activity.applicationContext),
                PermissionChecker(
                    activity.applicationContext),
                PermissionRequester(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION),
                LocationAvailabilityCheckerProvider.factory(
                    activity.applicationContext),
                GeolocationRepository(
                    PersistenceProvider.run {
                        // The shared preferences persistence is created once and then reused
                        if (sharedPreferencesPersistence == null) {
                            // Stored on PersistenceProvider, so every fragment instance after the
                            // first reuses the same persistence object.
                            sharedPreferencesPersistence = SharedPreferencesPersistence(
                                PreferenceManager.getDefaultSharedPreferences(
                                    activity.applicationContext
                                )
                            )
                        }
                        // After the assignment above the property is non-null, so the elvis branch
                        // only exists to satisfy the nullable type.
                        sharedPreferencesPersistence
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferencesPersistence has not been initialized")
                    }
                ),
                config,
                AnalyticsProvider.analytics
            )
        }

        /**
         * checkNotNull(context) throws IllegalStateException if translations are first read before
         * the fragment is attached.
         */
        private fun createTranslations(fragment: GeolocationFragment) = fragment.run {

            val resources = checkNotNull(context).resources
            // Cached translations are reused unless they equal Translations.EMPTY. Otherwise they
            // are read from string resources, in the positional order of Translations'
            // constructor, and stored in the cache, so later fragments skip the resource reads.
            val translations = (TranslationsCache.translations
                .takeUnless { it == Translations.EMPTY } ?: Translations(
                resources.getString(R.string.whn_geo_retry),
                resources.getString(R.string.whn_geo_unable_to_determine_location),
                resources.getString(R.string.whn_geo_permission_denied),
                resources.getString(R.string.whn_geo_go_to_settings),
                resources.getString(R.string.whn_geo_go_to_website),
                resources.getString(
                    R.string.whn_geo_more_info_url),
                resources.getString(R.string.whn_geo_where_are_you),
                resources.getString(R.string.whn_geo_description_check),
                resources.getString(
                    R.string.whn_geo_description_banned_country),
                resources.getString(R.string.whn_geo_action_button_grant_access),
                resources.getString(R.string.whn_geo_please_wait),
                resources.getString(R.string.whn_geo_enable_location)
            ).also { TranslationsCache.translations = it })

            translations
        }

        // Static
        fun presenterOf(fragment: GeolocationFragment) = fragment.presenter
    }

    /**
     * Reads the enclosing fragment's view, translations and config. Each state-drawing method
     * wraps its view changes in ViewHelper.runOnUiThread, and a missing view is skipped through
     * the safe calls.
     */
    inner class Contractor : GeoContract {

        /** Location sharing animation */
        val shareLocationAnimation = LottieDrawable()

        /** Loading spinner animation */
        val spinnerAnimation = LottieDrawable()

        /** Location not allowed animation */
        val disallowedAnimation = LottieDrawable()

        /**
         * Plays frames 0 to 111 once as an intro, then loops frames 111 to 239 forever. The
         * listener switches to the loop when the intro ends.
         */
        private fun startGeolocationAnimation() {
            shareLocationAnimation.apply {

                view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)
                    ?.let { animationView -> ViewHelper.setDrawable(animationView, shareLocationAnimation) }

                addAnimatorListener(
                    AnimationEndListener(
                        shareLocationAnimation
                    ) {

                        // Runs when the one-shot intro finishes: it narrows the range to the loop
                        // section and repeats it without end.
                        setMinAndMaxFrame(111, 239)
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                )

                // repeatCount 0 makes the intro play exactly once, so the end listener fires.
                setMinAndMaxFrame(0, 111)
                repeatCount = 0
                playAnimation()
            }
        }


        /**
         * Updates the primary button
         */
        @Suppress("DEPRECATION")
        private fun updatePrimaryButton(stateType: GeoStateType) {
            // The tag records the state for ActionClickListener. The button is also made visible
            // again because showWaitingForLocation hides it.
            view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.apply {

                text = textFor(stateType)
                tag = stateType
                visibility = View.VISIBLE
            }
        }

        /**
         * Updates the secondary button
         * Hides the button when there is no state for it, otherwise it is shown only if the config allows it
         */
        @Suppress("DEPRECATION")
        private fun updateSecondaryButton(stateType: GeoStateType?) {
                view?.findViewById<Button>(R.id.geolocation_secondary_action_button)?.apply {
                    // The tag is written even when config hides the button, so it always reflects
                    // the last state drawn.
                    stateType?.let {
                        text = textFor(stateType)
                        tag = stateType
                        visibility = if (config.showGoToWebsiteButton)
                            View.VISIBLE
                        else
                            View.GONE
                    } ?: run {
                        visibility = View.GONE
                    }
                }
        }

        // Button text by the declaration order of GeoStateType
        @Suppress("DEPRECATION")
        private fun textFor(stateType: GeoStateType) = when (stateType.ordinal) {
            // Mapping by ordinal means reordering GeoStateType changes the labels. For example, a
            // constant at ordinal 2 gets the retry text, and any ordinal above 4 throws.
            0 -> translations.grantAccess
            1 -> translations.enableLocation
            2 -> translations.retry
            3 -> translations.goToWebsite
            4 -> translations.goToSettings
            else -> throw NoWhenBranchMatchedException()
        }

        // GeoContract

        override fun showDisallowedState() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            // The title is always "where are you". Only the description and the buttons tell the
            // states apart.
            view?.findViewById<TextView>(R.id.geolocation_title).let { view -> view?.text = translations.whereAreYou }
            view?.findViewById<TextView>(R.id.geolocation_description).let { view -> view?.text = translations.permissionDenied }

            // Primary
            updatePrimaryButton(GeoStateType.OPEN_SETTINGS)
            // Secondary
            updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

            // Disallowed animation
            requireContext().let { context ->
                ViewHelper.loadComposition(disallowedAnimation, context, R.raw.whn_geo_disallowed) {
                    // Same two-phase pattern as startGeolocationAnimation: frames 250 to 390 play
                    // once, then 390 to 530 loop forever.
                    disallowedAnimation.apply {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let { view ->
                            ViewHelper.setDrawable(view, disallowedAnimation) }

                        addAnimatorListener(
                            AnimationEndListener(
                                disallowedAnimation
                            ) {
                                setMinAndMaxFrame(390, 530)
                                repeatCount = LottieDrawable.INFINITE
                                playAnimation()
                            }
                        )

                        setMinAndMaxFrame(250, 390)
                        repeatCount = 0
                        playAnimation()
                    }
                }
            }
        }

        /**
         * Started for result with the settings request code, so returning from the app-details
         * screen is handled by onActivityResult. Without an activity nothing is opened.
         */
        override fun openAppSettings() = activity?.let { activity ->
            this@GeolocationFragment.startActivityForResult(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null)),
                REQUEST_CHECK_LOCATION_SETTINGS)

            // Gives the let block a Unit result so both paths match the override's return type.
            Unit
        } ?: Unit

        override fun showLocationServicesDisabled() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            view?.findViewById<TextView>(R.id.geolocation_title)?.let { view -> view.text = translations.whereAreYou }
            view?.findViewById<TextView>(R.id.geolocation_description)?.let { view -> view.text = translations.unableToDetermineLocation }

            // Primary
            updatePrimaryButton(GeoStateType.ENABLE_LOCATION)

            // Secondary
            updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

            // Geolocation Animation
            requireContext().let { context ->
                ViewHelper.loadComposition(shareLocationAnimation, context, R.raw.whn_geo_share_location) {
                    // Started inside the load callback, so the animation only plays once the
                    // composition has been loaded.
                    shareLocationAnimation.apply { startGeolocationAnimation() }
                }
            }
        }

        override fun showRetry(retryType: GeoRetryType) = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            // Primary
            updatePrimaryButton(GeoStateType.RETRY_LOCATION_READ)

            // Secondary
            updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

            // Description by the declaration order of GeoRetryType
            val description = when (retryType.ordinal) {
                0 -> translations.descriptionBannedCountry
                1 -> translations.unableToDetermineLocation
                else -> throw NoWhenBranchMatchedException()
            }

            // The title is not set here, so it keeps whatever the previous state drew.
            view?.findViewById<TextView>(R.id.geolocation_description)?.let { view -> view.text = description }

            // Geolocation Animation
            requireContext().let { context ->
                ViewHelper.loadComposition(shareLocationAnimation, context, R.raw.whn_geo_share_location) {
                    shareLocationAnimation.apply { startGeolocationAnimation() }
                }
            }
        }

        override fun showMoreInfoUrl() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            // Pairs with hideMoreInfoUrl, which uses INVISIBLE, so the link's space in the layout
            // stays reserved in both states.
            view
                ?.findViewById<TextView>(R.id.geolocation_more_info)
                ?.let { view ->
                    view.visibility = View.VISIBLE
                }
        }

        override fun showLocationPermissionNotGranted() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            // Permission-needed state: one primary action asking for the permission, and no
            // secondary button.
            view?.findViewById<TextView>(R.id.geolocation_title)?.let { view -> view.text = translations.whereAreYou }
            view?.findViewById<TextView>(R.id.geolocation_description)?.let { view -> view.text = translations.descriptionCheck }

            // Primary state
            updatePrimaryButton(GeoStateType.REQUEST_GEO_PERMISSION)

            // No secondary for this state
            updateSecondaryButton(stateType = null)

            // Geolocation Animation

            requireContext().let { context ->
                ViewHelper.loadComposition(shareLocationAnimation, context, R.raw.whn_geo_share_location) {
                    shareLocationAnimation.apply { startGeolocationAnimation() }
                }
            }
        }

        override fun openUrl(url: String) {

            // A probe intent with only the scheme, used to list the apps that can view https
            // links. The real url is not used for this lookup.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))

            activity?.let { activity: Activity ->
                activity.packageManager?.let { packageManager: PackageManager ->
                    val resolvedActivityList = packageManager.queryIntentActivities(intent, 0)

                    // If there is no activity, no package manager, or an empty list, control falls
                    // through to the no-browser toast.
                    if (resolvedActivityList != null && resolvedActivityList.isNotEmpty()) {
                        // Picks the first handler whose package is not this app. For example, a
                        // list of [this app, a browser] selects the browser, while a list holding
                        // only this app selects none and falls through.
                        resolvedActivityList.map { it.activityInfo.packageName }
                            .firstOrNull { knownAppPackage ->
                                knownAppPackage != activity.packageName
                            }.also { defaultBrowserAppPackage ->
                                if (defaultBrowserAppPackage != null) {
                                    // Setting the package sends the url explicitly to the chosen
                                    // app instead of showing a chooser.
                                    val webintent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(defaultBrowserAppPackage)
                                    startActivity(webintent)

                                    // A non-local return out of the inline lambdas ends openUrl,
                                    // so the toast is skipped.
                                    return
                                }
                            }
                    }
                }
            }

            // Reached only when no other app could be chosen to open the url.
            context?.let { context ->
                Toast.makeText(context, R.string.whn_geo_no_browser_error, Toast.LENGTH_LONG).show()
            }
        }

        override fun onGeoResult(result: GeoResult) {
            // Forwards the presenter's final result to the host callback, if one is set.
            resultCallback?.invoke(result)
        }

        /**
         * Banned state: the banned-country text with a retry action and the optional website
         * button.
         */
        override fun showLocationBannedState() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            view?.findViewById<TextView>(R.id.geolocation_title)?.let { view -> view.text = translations.whereAreYou }
            view?.findViewById<TextView>(R.id.geolocation_description)?.let { view -> view.text = translations.descriptionBannedCountry }

            // Primary state
            updatePrimaryButton(GeoStateType.RETRY_LOCATION_READ)

            // Secondary state
            updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

            // Geolocation Animation

            requireContext().let { context ->
                ViewHelper.loadComposition(shareLocationAnimation, context, R.raw.whn_geo_share_location) {
                    shareLocationAnimation.apply { startGeolocationAnimation() }
                }
            }
        }

        /**
         * Started without a result request, so no onActivityResult arrives. The re-check happens
         * through onResume when the user comes back.
         */
        override fun openLocationSettings() = startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

        /**
         * Opens config.moreInfoUrl, which is separate from translations.moreInfoUrl, the text
         * shown as the link.
         */
        override fun openMoreInfo() = openUrl(url = config.moreInfoUrl)

        override fun hideMoreInfoUrl() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            view
                ?.findViewById<TextView>(R.id.geolocation_more_info)
                ?.let { view ->
                    view.visibility = View.INVISIBLE
                }
        }

        /**
         * The primary button is made INVISIBLE so its space is kept, and the secondary is GONE.
         * updatePrimaryButton makes the primary visible again when the next state is drawn.
         */
        override fun showWaitingForLocation() = ViewHelper.runOnUiThread(this@GeolocationFragment) {

            view?.findViewById<TextView>(R.id.geolocation_title)?.let { view -> view.text = translations.whereAreYou }
            view?.findViewById<TextView>(R.id.geolocation_description)?.let { view -> view.text = translations.pleaseWait }

            view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.let { view ->
                view.visibility = View.INVISIBLE }
            view?.findViewById<Button>(R.id.geolocation_secondary_action_button)?.let { view ->
                view.visibility = View.GONE }

            // Loader animation
            requireContext().let { context ->
                ViewHelper.loadComposition(spinnerAnimation, context, R.raw.whn_geo_spinner) {
                    spinnerAnimation.apply {

                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let { view ->
                            ViewHelper.setDrawable(view, spinnerAnimation) }

                        // The spinner loops over its whole composition, with no intro or frame
                        // range.
                        repeatCount = LottieDrawable.INFINITE

                        playAnimation()
                    }
                }
            }
        }

        /**
         * Without an activity, or when the status carries no resolution, nothing is started. The
         * hasResolution check guards the resolution access below.
         */
        override fun resolveLocationSettings(resolvable: ResolvableApiException) {
            activity?.let { activity ->
                if (resolvable.status.hasResolution()) {
                    // Uses the fragment's startIntentSenderForResult, so the outcome arrives in
                    // this fragment's onActivityResult under REQUEST_CHECK_LOCATION_SETTINGS.
                    this@GeolocationFragment.startIntentSenderForResult(
                        resolvable.status.resolution!!.intentSender,
                        REQUEST_CHECK_LOCATION_SETTINGS,
                        null, 0, 0, 0, null)
                }
            }
        }

        /**
         * Requests fine location with the code that onRequestPermissionsResult checks. Without an
         * activity it returns Unit and requests nothing.
         */
        override fun requestLocationPermission() = activity?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION_PERMISSION_CODE)
        } ?: Unit
    }
}
