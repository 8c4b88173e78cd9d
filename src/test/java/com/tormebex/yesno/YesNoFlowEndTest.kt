package com.tormebex.yesno

import android.Manifest
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.modules.yesno.data.CouponMapper
import app.modules.yesno.data.RemoteSource
import app.modules.yesno.presentation.view.GameListener
import app.result.Try
import base.app.yesno.presentation.fragments.FragmentNavigator
import base.app.yesno.presentation.model.Destination
import base.app.yesno.ui.screens.BetResultFragment
import base.app.yesno.ui.screens.CouponSummaryFragment
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.yesno.domain.usecases.NetworkFetchCouponUseCase
import com.tormebex.yesno.domain.usecases.PlayedCoupons
import com.tormebex.yesno.domain.usecases.StoreAnswersInSummary
import com.tormebex.yesno.injectors.CouponSummaryRepositoryInjector
import com.tormebex.yesno.injectors.YesNoNetworkClientInjector
import config.provider.ConfigRepositoryProvider
import kotlinx.coroutines.runBlocking
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import solmevio.UrlActionResolver

/** The Yes/No game's flow on the main screen: a placed bet closes the flow, and its parent screen ends the game. */
@RunWith(RobolectricTestRunner::class)
class YesNoFlowEndTest {

    private var screen: ActivityController<MainActivity>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        idle()
        StandInSiteStatus.forgetForegroundState()
        ConfigRepositoryProvider.createConfigRepository().clear()
    }

    @Test
    fun aPlacedBetEndsTheGameAndTheSportsbookShowsAgain() {
        val app = RuntimeEnvironment.getApplication()
        StandInSiteStatus.restartOnStandInConfig(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://yesno")!!)
        screen!!.newIntent(shadowOf(activity).nextStartedActivity)
        idle()
        val game = activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) as GameListener
        val coupon = runBlocking {
            NetworkFetchCouponUseCase(RemoteSource(YesNoNetworkClientInjector.getCouponsApi()), CouponMapper()).fetchCoupon("c-102")
        } as Try.Success
        StoreAnswersInSummary(CouponSummaryRepositoryInjector.getRepository(), PlayedCoupons())
            .submit(listOf(coupon.value.questions[0].noAnswer, coupon.value.questions[1].yesAnswer), coupon.value)
        FragmentNavigator.navigate(game.childFragmentManager, Destination.CouponSummary, "backStack_coupon_summary")
        idle()
        val summary = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as CouponSummaryFragment
        summary.requireView().findViewById<EditText>(R.id.couponSummary_stake).setText("1")
        summary.requireView().findViewById<TextView>(R.id.couponSummary_placeBet).performClick()
        game.childFragmentManager.executePendingTransactions()
        val result = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as BetResultFragment
        val message = result.requireView().findViewById<TextView>(R.id.betResult_message)

        // Placed, the bet result closes the flow: the game leaves the main screen through its host.
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) != null &&
            System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        assertEquals("Bet placed: £1.00, bet id bet-o-7102-o-7103-1.00", message.text.toString())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer))
        assertFalse(activity.yesNoViewModel.isOpen)
    }
}
