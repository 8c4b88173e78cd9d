/*
 * Reacts to the app coming to the foreground by running the site status journey and, when it
 * succeeds, deciding where the current activity should go. A forced upgrade is checked first, then
 * onboarding, then PIN login, so at most one of them starts. Shop locations are refreshed in
 * separate coroutines on the same scope, and their cache rules depend on whether this was a cold
 * boot. Two activity lists let callers skip routing, or skip the whole check including the shop
 * refresh.
 */
package com.tormebex.sports.android.navigation

import android.app.Activity
import android.content.Intent

import auth.login.AuthRequest

import app.binding.BottomSheetBinding

import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.obroren.data.repository.MainShopLocationsRepository
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.journey.SiteStatusJourney
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity

import app.dispatch2.DispatcherProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.dispatch.ActivityLauncher

import lifecycle.ActivityListener

import app.loader2.LoggedInValidator

import app.login.config.PrefSwitchingAuthProvider

import app.onboarding.OnboardingFlowFactory

import pinstate.PinEnabledState

class ForegroundNavigator(
    private val onboardingCheckerFactory: OnboardingFlowFactory,
    private val forceAppUpgradeValidator: BottomSheetBinding,
    private val loginWithPinCheck: LoggedInValidator,
    private val authProvider: PrefSwitchingAuthProvider,
    private val siteStatusJourney: SiteStatusJourney,
    private val shopLocationsRepository: MainShopLocationsRepository,
    private val noNavOnForegroundActivities: List<Class<out Activity>>,
    private val noSplashStatusCheckingActivities: List<Class<out Activity>>,
) : ActivityListener {

    /**
     * Coroutines launched here run on the main dispatcher, so the activity calls inside them
     * happen on the main thread.
     */
    private val scope = CoroutineScope(Job() + DispatcherProvider.DefaultDispatcherProvider().mainDispatcher)

    override fun onAppForegrounded(activity: Activity?, coldBoot: Boolean) {
        // A null activity, or one listed in noSplashStatusCheckingActivities, skips both the
        // status journey and the shop location refresh.
        if (activity == null || activity::class.java in noSplashStatusCheckingActivities) return
        scope.launch {
            // Once the site status journey completes, refresh shop locations and route the activity if needed.
            siteStatusJourney.launchIfNeeded(SiteStatusRequestSource.FOREGROUND, onSuccess = {
                scope.launch {
                    // This refresh is launched as its own coroutine, so it runs alongside the
                    // routing below rather than before it.
                    startUpdatingShopLocations(coldBoot)
                }
                if (activity::class.java !in noNavOnForegroundActivities) {
                    // Activities in noNavOnForegroundActivities still get the shop refresh but are
                    // never redirected.
                    if (forceAppUpgradeValidator.isUpdateDue()) {
                        // When this is true, the upgrade screen opens on top of the current task
                        // and the existing activities are left in place.
                        val isForceRefresh = forceAppUpgradeValidator.isConfigPresent()
                        val intent = Intent(activity, ForceUpgradeActivity::class.java)
                        intent.setPackage(activity.packageName)
                        // Unless isForceRefresh is set, the upgrade screen replaces the whole task.
                        if (!isForceRefresh) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        if (!isForceRefresh) {
                            // The caller gets a cancelled result, and this activity and the ones
                            // below it with the same affinity are finished before the upgrade
                            // screen starts.
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finishAffinity()
                        }
                        activity.startActivity(intent)
                    } else if (onboardingCheckerFactory.create(activity).shouldPrompt()) {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finishAffinity()
                        // Onboarding only starts after the current activity stack has been
                        // cleared.
                        ActivityLauncher(OnboardingActivity::class.java).launch(activity, null)
                    } else if (loginWithPinCheck.isValid()) {
                        activity.run {
                            // Inside run, the intent is the activity's own intent, and it is
                            // passed along with PIN enabled.
                            authProvider.createStrategy(this).authenticate(AuthRequest(PinEnabledState.ENABLED, null, intent))
                        }
                    }
                }
            })
            // This refresh is launched whatever the outcome of the journey, so a successful
            // journey can start a second refresh.
            scope.launch {
                startUpdatingShopLocations(coldBoot)
            }
        }
    }

    /**
     * If coldBoot == false, then we need to check that we don't have repository data that is valid.
     */
    private suspend fun startUpdatingShopLocations(coldBoot: Boolean) {
        // On a cold boot the repository always refreshes; on a warm foreground it refreshes only
        // if the cache has expired.
        if (!coldBoot && !shopLocationsRepository.isCacheExpired()) return
        shopLocationsRepository.refresh()
    }

}
