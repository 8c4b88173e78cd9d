/*
 * Shows a full-screen location gate whose content is driven by a GeoBlockPresenter. The fragment
 * inflates and binds the layout, builds the presenter on first use, and starts it in onStart. The
 * presenter is built from checkers, permission helpers and a preference-backed last-location
 * store. It calls back into the inner Contractor, which sets the title, description, buttons and
 * animation for each state, or launches the permission request, system settings, the resolution
 * dialog or a browser. Results from those launches come back through onRequestPermissionsResult
 * and onActivityResult and go to the presenter. View accessors read the binding, so they only work
 * between onCreateView and onDestroyView.
 */
package com.tormebex.nsdk.geoblock.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import geoblock.factory.GeolocationPreferencesHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.common.api.ResolvableApiException
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.geoblock.presenter.GeoBlockPresenter
import com.tormebex.nsdk.geoblock.presenter.GeoBlockViewContract
import com.tormebex.nsdk.geoblock.presenter.GeoRetryType
import com.tormebex.nsdk.geoblock.presenter.GeoStateType
import com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider.LocationAvailabilityCheckerProvider
import com.tormebex.sports.android.R

import app.analytics.geolocation.GeoBlockAnalyticsProvider
import ui.animation.DetachingAnimatorListener
import ui.animation.applyAnimationScale
import ui.animation.runOnActivity
import ui.animation.loadAnimation
import binding.GeoBlockFragmentBinding
import binding.GeoBlockViewBinding
import geoblock.factory.GeoBlockCheckerFactory
import androidx.core.app.ActivityCompat
import config2.ConfigHolder
import config2.GeoBlockConfig
import geolocation.model.GeolocationResponse
import productdetail.GeoBlockPrimaryClickListener
import listeners.GeoBlockSecondaryClickListener
import app.permission2.LocationPermissionChecker as GeoPermissionManager
import app.permissions2.LocationPermissionChecker
import app.prefs.AndroidPreferenceStore
import app.location2.LastKnownLocationStore
import app.settings2.DefaultStates
import app.settings2.Translations
import views.ViewFinder

/**
 * Screen that blocks access until the user's location has been checked.
 */
@Instrumented
class GeoBlockFragment : Fragment(), TraceFieldInterface {

    companion object {
        /**
         * URL used to look up the installed browsers
         */
        @Suppress("MemberVisibilityCanBePrivate")
        const val MOBILE_BASE_URL = "https://"

        /**
         * Tags both the app-details settings screen and the location resolution dialog, so
         * onActivityResult handles both results in the same branch.
         */
        private const val REQUEST_CODE_SETTINGS = 1523
        /**
         * Must match the code checked in onRequestPermissionsResult; results with any other
         * request code are not forwarded to the presenter.
         */
        private const val REQUEST_CODE_LOCATION_PERMISSION = 5
    }

    /**
     * Filled in by the tracing agent through _nr_setTrace; the fragment itself only stores it.
     */
    var trace: Trace? = null

    /**
     * Configuration of the geoblock screen
     */
    val navigator: GeoBlockConfig = ConfigHolder.defaultInstance

    /**
     * Non-null only from onCreateView until onDestroyView. Each view accessor below builds a fresh
     * Lazy from this binding with !! on every access, so reading a view outside that window throws
     * NullPointerException.
     */
    var binding: GeoBlockFragmentBinding? = null

    /**
     * Lottie view that shows the current state's animation
     */
    private val geolocationAnimation: Lazy<LottieAnimationView> get() = lazyOf(binding!!.geolocationView.geolocationAnimation)

    /**
     * Description text of the current state
     */
    private val description: Lazy<TextView> get() = lazyOf(binding!!.geolocationView.geolocationDescription)

    /**
     * Main action button of the current state
     */
    private val primaryButton: Lazy<Button> get() = lazyOf(binding!!.geolocationView.geolocationPrimaryActionButton)

    /**
     * Second action button, hidden when not applicable
     */
    private val secondaryButton: Lazy<Button> get() = lazyOf(binding!!.geolocationView.geolocationSecondaryActionButton)

    /**
     * Title of this GeoBlock screen
     */
    private val title: Lazy<TextView> get() = lazyOf(binding!!.geolocationView.geolocationTitle)

    /**
     * Link to the more info page
     */
    private val moreInfoLink: Lazy<TextView> get() = lazyOf(binding!!.geolocationView.geolocationMoreInfo)

    /**
     * Computed once per fragment and needs an attached context. The strings are cached in the
     * shared DefaultStates.defaultState. Only a fragment that finds that value equal to
     * Translations.EMPTY reads the resources; every later fragment reuses the stored set.
     */
    private val translations: Lazy<Translations> = lazy {
        val context = requireContext()
        if (DefaultStates.defaultState == Translations.EMPTY) {
            with(context.resources) {
                DefaultStates.defaultState = Translations(
                    retry = getString(R.string.whn_geo_retry),
                    unableToDetermineLocation = getString(R.string.whn_geo_unable_to_determine_location),
                    permissionDenied = getString(R.string.whn_geo_permission_denied),
                    goToSettings = getString(R.string.whn_geo_go_to_settings),
                    goToWebsite = getString(R.string.whn_geo_go_to_website),
                    moreInfoUrl = getString(R.string.whn_geo_more_info_url),
                    whereAreYou = getString(R.string.whn_geo_where_are_you),
                    descriptionCheck = getString(R.string.whn_geo_description_check),
                    descriptionBannedCountry = getString(R.string.whn_geo_description_banned_country),
                    grantAccess = getString(R.string.whn_geo_action_button_grant_access),
                    pleaseWait = getString(R.string.whn_geo_please_wait),
                    enableLocation = getString(R.string.whn_geo_enable_location),
                )
            }
        }


        // The value returned is whatever DefaultStates holds, so a non-empty set stored there
        // earlier wins over this fragment's resources.
        DefaultStates.defaultState
    }
    /**
     * Receives every GeolocationResponse forwarded by Contractor.onLocationChanged; while it is
     * null, responses are dropped.
     */
    var onGeolocationResult: ((GeolocationResponse) -> Unit)? = null

    /**
     * Built on the first getPresenter call and reused afterwards. It throws IllegalStateException
     * if no activity is attached yet. The permission manager gets the activity itself, while the
     * other collaborators get the application context.
     */
    internal val presenter: Lazy<GeoBlockPresenter> = lazy {
        val activity = activity ?: error("Presenter cannot be instantiated. Fragment is not yet attached!")
        val applicationContext = activity.applicationContext
        val contractor = Contractor()
        val geoblockChecker = GeoBlockCheckerFactory.getChecker(applicationContext)
        val locationPermissionChecker = LocationPermissionChecker(applicationContext)
        val geoPermissionManager = GeoPermissionManager(activity)
        val locationAvailabilityChecker = LocationAvailabilityCheckerProvider.provide(applicationContext)
        // Shared preferences persistence is created once and reused
        if (GeolocationPreferencesHolder.preferences == null) {
            // Wraps the app's default shared preferences, so every fragment using the holder reads
            // and writes the same store.
            GeolocationPreferencesHolder.preferences = AndroidPreferenceStore(PreferenceManager.getDefaultSharedPreferences(applicationContext))
        }
        // Guards the read with an explicit exception rather than passing null into
        // LastKnownLocationStore.
        val sharedPreferencesPersistence = GeolocationPreferencesHolder.preferences
            ?: throw UninitializedPropertyAccessException(
                "lateinit property sharedPreferencesPersistence has not been initialized"
            )
        val geoRepository = LastKnownLocationStore(sharedPreferencesPersistence)

        // Contractor is an inner class, so presenter callbacks reach the views and lifecycle of
        // this fragment instance.
        GeoBlockPresenter(
            contractor,
            geoblockChecker,
            locationPermissionChecker,
            geoPermissionManager,
            locationAvailabilityChecker,
            geoRepository,
            navigator,
            GeoBlockAnalyticsProvider.analytics
        )
    }

    /**
     * Called by the tracing agent to hand this fragment its trace.
     */
    override fun _nr_setTrace(trace: Trace?) {
        this.trace = trace
    }

    /**
     * Goes through the binding, so it throws after onDestroyView; the animation starters check
     * binding first for that reason.
     */
    fun getAnimationView(): LottieAnimationView {
        return geolocationAnimation.value
    }

    /**
     * The first call creates the presenter; later calls return the same instance.
     */
    internal fun getPresenter(): GeoBlockPresenter {
        return presenter.value
    }

    /**
     * The first call triggers the translations lazy and therefore needs an attached context.
     */
    fun getTranslations() = translations.value
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Opens a trace span that is closed just before the bound layout is returned.
        TraceMachine.enterMethod(null, "GeoBlockFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.whn_geo_fragment_geoblock, container, false)
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        // A missing container is reported by its resource name, not only its numeric id.
        val geolocationView = ViewFinder.findChildViewById<View>(view, R.id.geolocation_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.geolocation_view)
            )
        // Binds the children of the geolocation view; yields the id of the first missing one
        val missingId = run {
            val animationView = ViewFinder.findChildViewById<LottieAnimationView>(
                geolocationView, R.id.geolocation_animation
            ) ?: return@run R.id.geolocation_animation
            val descriptionView = ViewFinder.findChildViewById<TextView>(
                geolocationView, R.id.geolocation_description
            ) ?: return@run R.id.geolocation_description
            val moreInfoView = ViewFinder.findChildViewById<TextView>(
                geolocationView, R.id.geolocation_more_info
            ) ?: return@run R.id.geolocation_more_info
            val primaryActionButton = ViewFinder.findChildViewById<Button>(
                geolocationView, R.id.geolocation_primary_action_button
            ) ?: return@run R.id.geolocation_primary_action_button
            val secondaryActionButton = ViewFinder.findChildViewById<Button>(
                geolocationView, R.id.geolocation_secondary_action_button
            ) ?: return@run R.id.geolocation_secondary_action_button
            val titleView = ViewFinder.findChildViewById<TextView>(
                geolocationView, R.id.geolocation_title
            ) ?: return@run R.id.geolocation_title
            // The two guidelines are looked up only to require their presence; they are not passed
            // into the binding.
            ViewFinder.findChildViewById<Guideline>(geolocationView, R.id.guideline_1)
                ?: return@run R.id.guideline_1
            ViewFinder.findChildViewById<Guideline>(geolocationView, R.id.guideline_2)
                ?: return@run R.id.guideline_2
            // The container cast assumes geolocation_view is itself a ConstraintLayout.
            val viewBinding = GeoBlockViewBinding(
                geolocationView as ConstraintLayout,
                animationView,
                descriptionView,
                moreInfoView,
                primaryActionButton,
                secondaryActionButton,
                titleView
            )
            // The view fields read the current binding with !!, so they may only be touched while
            // it is set, from this assignment until onDestroyView.
            binding = GeoBlockFragmentBinding(layout, viewBinding)
            TraceMachine.exitMethod()
            // This returns from onCreateView itself, so the throw below is reached only when the
            // run block yielded a missing id.
            return layout
        }
        throw NullPointerException(
            "Missing required view with ID: " + geolocationView.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every view accessor and getAnimationView throws until onCreateView binds a
        // new layout.
        binding = null
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the fine-location request started by Contractor.stop is forwarded; the presenter
        // gets the raw permission and result arrays.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            getPresenter().handlePermissionResult(
                permissions,
                grantResults,
            )
        }
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the app-details settings screen and the resolution dialog return here, because both
        // are started with REQUEST_CODE_SETTINGS.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            when (resultCode) {
                Activity.RESULT_OK -> getPresenter().startPresenting()
                // Resets resolutionShown on the presenter, moves the view into the retry state
                // with HIGH_ACCURACY_CANCELED and records the unable-to-determine state.
                Activity.RESULT_CANCELED -> {
                    val presenter = getPresenter()
                    presenter.resolutionShown = false
                    presenter.view.onRetryRequested(GeoRetryType.HIGH_ACCURACY_CANCELED)
                    presenter.analytics.trackGeolocationUnableToDetermineState()
                }
            }
            // Tracked for every result with this request code. Codes other than RESULT_OK,
            // including RESULT_CANCELED, are reported as false.
            getPresenter().analytics.trackHighAccuracyDialog(resultCode == Activity.RESULT_OK)
        }
    }


    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen runs the presenter's checks again.
        getPresenter().startPresenting()
        // Continues whatever composition the view holds, from where onStop paused it.
        getAnimationView().resumeAnimation()
    }

    @Suppress("DEPRECATION")
    override fun onStop() {
        super.onStop()
        getAnimationView().pauseAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val link = moreInfoLink.value
        // A null moreInfoUrl becomes an empty string, so the link is still set, just with no
        // visible text.
        val moreInfoText = SpannableString(getTranslations().moreInfoUrl.orEmpty())
        // Underlines the whole text; for an empty string this is a zero-length span from 0 to 0.
        moreInfoText.setSpan(UnderlineSpan(), 0, moreInfoText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        link.text = moreInfoText
        moreInfoLink.value.setOnClickListener(MoreInfoClickListener(this))
        // The buttons' current GeoStateType is kept in their tag, which showPrimaryButton and
        // showSecondaryButton update each time a state is shown.
        primaryButton.value.setOnClickListener(GeoBlockPrimaryClickListener(1, this))
        secondaryButton.value.setOnClickListener(GeoBlockSecondaryClickListener(1, this))
    }

    /**
     * Displays the states requested by the presenter
     */
    inner class Contractor : GeoBlockViewContract {
        /**
         * One drawable per animation: geolocationDrawable for the share-location states,
         * waitingDrawable for the spinner and disallowedDrawable for the permission-denied state.
         */
        val geolocationDrawable = LottieDrawable()
        val waitingDrawable = LottieDrawable()
        val disallowedDrawable = LottieDrawable()

        /**
         * Sets the label, tag and visibility together, so the button text always matches the state
         * stored in its tag.
         */
        private fun showPrimaryButton(geoStateType: GeoStateType) {
            primaryButton.value.apply {
                text = getButtonText(geoStateType)
                tag = geoStateType
                visibility = View.VISIBLE
            }
        }

        private fun startGeolocationAnimation() {
            // The composition may load after the view is destroyed; there is then nothing to show.
            if (binding == null) return
            with(geolocationDrawable) {
                getAnimationView().applyAnimationScale(this)
                // Plays the intro once, then loops the following frames
                addAnimatorListener(
                    DetachingAnimatorListener(this) {
                        // After the single intro pass, the range moves to frames 111 to 239, and
                        // repeatCount -1 is LottieDrawable's infinite repeat.
                        setMinAndMaxFrame(111, 239)
                        repeatCount = -1
                        playAnimation()
                    }
                )
                // With frames 0 to 111 and no repeats, the listener fires after one pass. The loop
                // range then starts at frame 111, where the intro stopped.
                setMinAndMaxFrame(0, 111)
                repeatCount = 0
                playAnimation()
            }
        }

        /**
         * Uses the same two-phase scheme as startGeolocationAnimation on the disallowed drawable:
         * frames 250 to 390 play once, then 390 to 530 loop.
         */
        private fun startDisallowedGeolocationAnimation() {
            if (binding == null) return
            with(disallowedDrawable) {
                getAnimationView().applyAnimationScale(this)
                // Plays the intro once, then loops the following frames
                addAnimatorListener(
                    DetachingAnimatorListener(this) {
                        setMinAndMaxFrame(390, 530)
                        repeatCount = -1
                        playAnimation()
                    }
                )
                setMinAndMaxFrame(250, 390)
                repeatCount = 0
                playAnimation()
            }
        }

        /**
         * Opens navigator.moreInfoUrl through showMessage, so with no browser available a toast is
         * shown instead.
         */
        override fun start() {
            showMessage(navigator.moreInfoUrl)
        }

        /**
         * Does nothing when the fragment is detached or when the exception's status carries no
         * resolution intent.
         */
        override fun onResolutionRequired(exception: ResolvableApiException) {
            activity?.let {
                // Started from the fragment, so the result reaches its onActivityResult.
                exception.status.resolution?.let { resolution ->
                    startIntentSenderForResult(resolution.intentSender, REQUEST_CODE_SETTINGS, null, 0, 0, 0, null)
                }
            }
        }

        /**
         * Requests only ACCESS_FINE_LOCATION; the outcome arrives in onRequestPermissionsResult
         * with REQUEST_CODE_LOCATION_PERMISSION.
         */
        override fun stop() {
            activity?.let {
                ActivityCompat.requestPermissions(
                    it, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), REQUEST_CODE_LOCATION_PERMISSION
                )
            }
        }

        /**
         * Forwards the response to the host callback; nothing happens if onGeolocationResult is
         * unset.
         */
        override fun onLocationChanged(geolocationResponse: GeolocationResponse) {
            onGeolocationResult?.invoke(geolocationResponse)
        }

        /**
         * Shows the permission-denied state: go-to-settings as the primary action, the website as
         * the secondary one, and the disallowed animation once its composition loads.
         */
        override fun onResume() {
            runOnActivity {
                title.value.text = getTranslations().whereAreYou
                description.value.text = getTranslations().permissionDenied
                showPrimaryButton(GeoStateType.OPEN_SETTINGS)
                showSecondaryButton(GeoStateType.GO_TO_WEBSITE)
                disallowedDrawable.loadAnimation(requireContext(), R.raw.whn_geo_disallowed) {
                    startDisallowedGeolocationAnimation()
                }
            }
        }

        /**
         * Opens this app's details page in system settings, using the package name of the attached
         * activity; nothing happens when detached.
         */
        override fun onPause() {
            activity?.let {
                // Started from the fragment, so the result reaches its onActivityResult.
                startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", it.packageName, null)), REQUEST_CODE_SETTINGS
                )
            }
        }

        /**
         * Shows the unable-to-determine-location state with an enable-location primary action and
         * the share-location animation.
         */
        override fun retry() {
            runOnActivity {
                title.value.text = getTranslations().whereAreYou
                description.value.text = getTranslations().unableToDetermineLocation
                showPrimaryButton(GeoStateType.ENABLE_LOCATION)
                showSecondaryButton(GeoStateType.GO_TO_WEBSITE)
                geolocationDrawable.loadAnimation(requireContext(), R.raw.whn_geo_share_location) {
                    startGeolocationAnimation()
                }
            }
        }

        /**
         * Shows the more-info link; onError hides it with INVISIBLE, which keeps its space in the
         * layout.
         */
        override fun dismiss() {
            runOnActivity {
                moreInfoLink.value.visibility = View.VISIBLE
            }
        }

        /**
         * Shows the checking state: grant-access as the primary action and no secondary button.
         */
        override fun showLoading() {
            runOnActivity {
                title.value.text = getTranslations().whereAreYou
                description.value.text = getTranslations().descriptionCheck
                showPrimaryButton(GeoStateType.REQUEST_GEO_PERMISSION)
                showSecondaryButton(null)
                geolocationDrawable.loadAnimation(requireContext(), R.raw.whn_geo_share_location) {
                    startGeolocationAnimation()
                }
            }
        }

        /**
         * Opens the url in an installed browser, or shows an error when there is none.
         */
        override fun showMessage(url: String) {
            // The query uses the bare scheme URL, so it finds any app handling https links
            // whatever url is finally opened.
            val requestIntent = Intent(Intent.ACTION_VIEW, Uri.parse(MOBILE_BASE_URL))
            val packageManager = activity?.packageManager
            // Is null when detached. browsersAvailable is then null as well and the toast branch
            // runs, which also does nothing without a context.
            val queryIntentActivities = packageManager?.queryIntentActivities(requestIntent, 0)

            // First app handling web links that is not this app
            val browsersAvailable = queryIntentActivities?.map {
                // Example: if this app and one browser both handle links, this app's package is
                // skipped and the browser is picked. If only this app matches, the result is null.
                it.activityInfo.packageName
            }?.firstOrNull { it != activity?.packageName }

            with(this@GeoBlockFragment) {
                // setPackage limits the view intent to the chosen package, so the link is not
                // handled by this app.
                if (browsersAvailable != null) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(
                            browsersAvailable
                        )
                    )
                } else {
                    context?.let {
                        Toast.makeText(
                            it,
                            R.string.whn_geo_no_browser_error,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }

        /**
         * Shows the banned-country description with retry as the primary action and the
         * share-location animation.
         */
        override fun hideLoading() {
            runOnActivity {
                title.value.text = getTranslations().whereAreYou
                description.value.text = getTranslations().descriptionBannedCountry
                showPrimaryButton(GeoStateType.RETRY_LOCATION_READ)
                showSecondaryButton(GeoStateType.GO_TO_WEBSITE)
                geolocationDrawable.loadAnimation(requireContext(), R.raw.whn_geo_share_location) {
                    startGeolocationAnimation()
                }
            }
        }

        /**
         * Opens the system location source settings with startActivity, so no result comes back to
         * onActivityResult.
         */
        override fun onCountryBlocked() {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        /**
         * Hides the more-info link while keeping its place in the layout.
         */
        override fun onError() {
            runOnActivity {
                moreInfoLink.value.visibility = View.INVISIBLE
            }
        }

        /**
         * Shows the waiting state. The primary button keeps its space but is hidden, the secondary
         * button is removed from the layout, and the spinner loops in full without the intro and
         * loop split.
         */
        override fun onGeoAllowed() {
            runOnActivity {
                title.value.text = getTranslations().whereAreYou
                description.value.text = getTranslations().pleaseWait
                primaryButton.value.visibility = View.INVISIBLE
                secondaryButton.value.visibility = View.GONE
                waitingDrawable.loadAnimation(requireContext(), R.raw.whn_geo_spinner) {
                    // The composition can finish loading after onDestroyView, so the binding is
                    // checked before touching the animation view.
                    if (binding == null) return@loadAnimation
                    getAnimationView().applyAnimationScale(waitingDrawable)
                    waitingDrawable.repeatCount = -1
                    waitingDrawable.playAnimation()
                }
            }
        }

        /**
         * Shows the retry state with the description for the given reason
         */
        override fun onRetryRequested(geoStateType: GeoRetryType) {
            runOnActivity {
                showPrimaryButton(GeoStateType.RETRY_LOCATION_READ)
                showSecondaryButton(GeoStateType.GO_TO_WEBSITE)
                // Both retry reasons map to the same text. Because this when is used as a value,
                // it must cover every GeoRetryType.
                description.value.text = when (geoStateType) {
                    GeoRetryType.HIGH_ACCURACY_CANCELED -> getTranslations().unableToDetermineLocation
                    GeoRetryType.UNABLE_TO_DETERMINE_LOCATION -> getTranslations().unableToDetermineLocation
                }
                geolocationDrawable.loadAnimation(requireContext(), R.raw.whn_geo_share_location) {
                    startGeolocationAnimation()
                }
            }
        }

        /**
         * Covers every GeoStateType; for example, RETRY_LOCATION_READ yields the retry string and
         * OPEN_SETTINGS the go-to-settings string.
         */
        fun getButtonText(geoState: GeoStateType) = when (geoState) {
            GeoStateType.REQUEST_GEO_PERMISSION -> getTranslations().grantAccess
            GeoStateType.ENABLE_LOCATION -> getTranslations().enableLocation
            GeoStateType.RETRY_LOCATION_READ -> getTranslations().retry
            GeoStateType.GO_TO_WEBSITE -> getTranslations().goToWebsite
            GeoStateType.OPEN_SETTINGS -> getTranslations().goToSettings
        }

        /**
         * Null hides the button. Any other state shows it only when navigator.showGoToWebsite is
         * true, so the config can remove the secondary action in every state.
         */
        private fun showSecondaryButton(geoStateType: GeoStateType?) {
            secondaryButton.value.run {
                when (geoStateType) {
                    null -> visibility = View.GONE
                    else -> {
                        text = getButtonText(geoStateType)
                        tag = geoStateType
                        visibility = if (navigator.showGoToWebsite) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
