/*
 * Drives the main screen into the Yes/No game and checks the coupon summary and the bet result it
 * leads to. The two screen tests start from summaryOfC102, which opens the game by dispatching its
 * native URL, keeps two answers for coupon c-102 in the coupon summary repository and moves the
 * game's child fragment manager to the summary. Each action is followed by idle or idleUntil,
 * because fragment changes and network answers reach the views only through the main looper. The
 * double-tap test skips the screen and builds BetResultViewModel directly over a counting
 * placement service. The screen field lets close() tear the activity down and reset the
 * process-wide site status and config.
 */
package com.tormebex.yesno

import android.Manifest
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.yesno.data.BetResultCodeMapper
import app.modules.yesno.data.CouponMapper
import app.modules.yesno.data.RemoteSource
import app.modules.yesno.domain.model.Answer
import app.modules.yesno.domain.model.Selection
import app.modules.yesno.presentation.view.GameListener
import app.result.Try
import base.app.yesno.presentation.fragments.FragmentNavigator
import base.app.yesno.presentation.model.Destination
import base.app.yesno.ui.screens.BetResultFragment
import base.app.yesno.ui.screens.CouponSummaryFragment
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.analytics.CustomEventAnalyticsTracker
import com.tormebex.yesno.analytics.YesNoAnalytics
import com.tormebex.yesno.domain.models.BetPlacementFailure
import com.tormebex.yesno.domain.services.BetPlacementService
import com.tormebex.yesno.domain.usecases.GetCouponSummaryFromRepo
import com.tormebex.yesno.viewmodels.BetResultViewModel
import functional.core.Either
import modules.core.betting.presentation.formatting.ResultLabelFormatter
import com.tormebex.yesno.domain.models.BetSummary
import com.tormebex.yesno.injectors.CouponSummaryRepositoryInjector
import com.tormebex.yesno.domain.usecases.NetworkFetchCouponUseCase
import com.tormebex.yesno.domain.usecases.PlayedCoupons
import com.tormebex.yesno.domain.usecases.StoreAnswersInSummary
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

/**
 * The Yes/No game's coupon summary and bet result on the main screen: the stake checked, placed,
 * answered; a placed bet closes the flow and its parent screen ends the game.
 */
@RunWith(RobolectricTestRunner::class)
class YesNoSummaryTest {

    /**
     * Set only by summaryOfC102, so it stays null in the view-model test and close() skips the
     * lifecycle calls.
     */
    private var screen: ActivityController<MainActivity>? = null

    /**
     * Runs the tasks already queued on the main looper, so posted fragment transactions and view
     * updates take effect before an assertion reads them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for a condition that depends on work outside the main looper, such as a network answer
     * that must be posted back to it.
     */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 20 seconds without failing; the assertion that follows then reports the
        // wrong state.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            // The 50 ms sleep gives background threads time to post their results between passes.
            Thread.sleep(50)
        }
    }

    @After
    fun close() {
        // Moves the activity through pause, stop and destroy in lifecycle order; the safe calls do
        // nothing when no screen was built.
        screen?.pause()?.stop()?.destroy()
        // Lets the work posted during destruction run before the shared state is reset below.
        idle()
        // Site status and config live for the whole process, so they are reset for the next test.
        StandInSiteStatus.forgetForegroundState()
        ConfigRepositoryProvider.createConfigRepository().clear()
    }

    /** The main screen with the game open on the summary of coupon c-102 answered No, Yes. */
    private fun summaryOfC102(): Triple<MainActivity, GameListener, CouponSummaryFragment> {
        // Site status is restarted on its config before the activity is built, so the activity's
        // startup reads it.
        val app = RuntimeEnvironment.getApplication()
        StandInSiteStatus.restartOnStandInConfig(app)
        // The location permissions are granted before setup, so the activity's startup already
        // sees them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get()
        // The dispatch starts a view intent for the game; the shadow records it instead of
        // launching anything.
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://yesno")!!)
        // The recorded intent is delivered back to the same main screen as a new intent, which is
        // how the game opens inside it.
        screen!!.newIntent(shadowOf(activity).nextStartedActivity)
        idle()
        // Throws a ClassCastException if the container holds anything other than the game.
        val game = activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) as GameListener

        // Answers kept as the questions screen keeps them (the coupon left in the process-wide coupons
        // list); the questions screen then shows the summary.
        val coupon = runBlocking {
            // Fetches coupon c-102 through the coupons API; the cast to Try.Success throws if the
            // fetch failed.
            NetworkFetchCouponUseCase(RemoteSource(YesNoNetworkClientInjector.getCouponsApi()), CouponMapper()).fetchCoupon("c-102")
        } as Try.Success
        // Question 0 is answered No and question 1 Yes, which gives the rows "No 1.85" and "Yes
        // 2.20" checked in the first test.
        StoreAnswersInSummary(CouponSummaryRepositoryInjector.getRepository(), PlayedCoupons())
            .submit(listOf(coupon.value.questions[0].noAnswer, coupon.value.questions[1].yesAnswer), coupon.value)
        FragmentNavigator.navigate(game.childFragmentManager, Destination.CouponSummary, "backStack_coupon_summary")
        idle()
        // The summary is read from the game's own container, not the activity's.
        return Triple(activity, game, game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as CouponSummaryFragment)
    }

    @Test
    fun theSummaryChecksTheStakeAndTheBetResultShowsTheBettingServersAnswer() {
        val (activity, game, summary) = summaryOfC102()
        val view = summary.requireView()
        val list = view.findViewById<RecyclerView>(R.id.couponSummary_list)
        // Waits until the adapter holds more than one item, meaning both answer rows are bound.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // Nothing lays the list out here, so it is measured and laid out by hand at 1080 by 1920
        // to create the child rows read below.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Leeds v Everton", view.findViewById<TextView>(R.id.couponSummary_title).text.toString())
        // Each row joins its question, answer and price with single spaces.
        assertEquals(listOf("Will there be over 2.5 goals? No 1.85", "Will Leeds score first? Yes 2.20"), (0..1).map { row ->
            listOf(R.id.market_question, R.id.market_answer, R.id.market_price)
                .joinToString(" ") { list.getChildAt(row).findViewById<TextView>(it).text }
        })
        // The total is the product of the answer prices: 1.85 × 2.20 = 4.07.
        assertEquals("Total odds: 4.07", view.findViewById<TextView>(R.id.couponSummary_total).text.toString())

        // Its legal footer opens the config's legal pages in the app's web view.
        val help = list.findViewById<TextView>(R.id.legalLinks_help)
        (help.text as Spanned).getSpans(0, help.text.length, ClickableSpan::class.java).single().onClick(help)
        // The click starts a view intent that the shadow records, so its data is the opened URL.
        assertEquals("https://www.bookmaker.example/legal/help", shadowOf(activity).nextStartedActivity.data.toString())
        list.findViewById<View>(R.id.legalButtons_gbga).performClick()
        assertEquals("https://www.bookmaker.example/legal/gbga", shadowOf(activity).nextStartedActivity.data.toString())

        // The stake rules refuse a stake before anything is sent.
        val stake = view.findViewById<EditText>(R.id.couponSummary_stake)
        val placeBet = view.findViewById<TextView>(R.id.couponSummary_placeBet)
        stake.setText("")
        // An empty stake is refused at once, before the looper runs.
        placeBet.performClick()
        assertEquals("Enter a stake above zero", stake.error.toString())
        stake.setText("0.05")
        // This check shows its error only after idle, so it goes through posted work.
        placeBet.performClick()
        idle()
        assertEquals("The least stake is £0.10", stake.error.toString())
        // The summary is still in the container, so nothing was placed and no navigation happened.
        assertEquals(summary, game.childFragmentManager.findFragmentById(R.id.yesNoParent_container))

        // A stake taken goes through the host to the bet result screen, which places it; a bet the betting
        // server refuses (a selection no coupon offers) shows why it was not placed.
        CouponSummaryRepositoryInjector.getRepository()
            .store(BetSummary("c-999", "Old coupon", listOf(Answer(Selection("e-9", "m-9", "o-9"), "2.00"))))
        // The result screen reads its summary from the repository, so the c-999 summary stored
        // just above is the one sent for placement.
        stake.setText("1")
        placeBet.performClick()
        // An accepted stake clears the earlier error.
        assertNull(stake.error)
        // Runs the navigation to the bet result screen.
        idle()
        val refused = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as BetResultFragment
        val why = refused.requireView().findViewById<TextView>(R.id.betResult_message)
        // The server's refusal arrives off the main looper, hence the polling.
        idleUntil { why.text.toString() == "Your bet could not be placed" }
        assertEquals("Your bet could not be placed", why.text.toString())
    }

    @Test
    fun aSecondPlaceBetBeforeThePlacingStateIsPostedPlacesNoSecondBet() {
        // The view model reads this summary from the repository, just as the screen does.
        CouponSummaryRepositoryInjector.getRepository()
            .store(BetSummary("c-102", "Leeds v Everton", listOf(Answer(Selection("e-2", "m-2", "o-7102"), "1.85"))))
        // Counts the calls that actually reach the placement service.
        var placed = 0
        // Each call answers with a numbered bet id in an Either.Left.
        val placement = object : BetPlacementService {
            override suspend fun placeBet(stake: String, betSummary: BetSummary) =
                Either.Left("bet-${++placed}") as Either<String, BetPlacementFailure>
        }
        // Built directly, without fragments, so no looper pass can deliver the Placing state
        // between the two calls.
        val bets = BetResultViewModel(GetCouponSummaryFromRepo(CouponSummaryRepositoryInjector.getRepository()), placement,
            BetResultCodeMapper(), ResultLabelFormatter(), YesNoAnalytics(CustomEventAnalyticsTracker {}))
        // A double tap: both calls come before the main looper delivers the posted Placing state.
        runBlocking { bets.placeBet("1"); bets.placeBet("1") }
        // One call means the second placeBet was stopped before it reached the service.
        assertEquals(1, placed)
    }

    @Test
    fun aPlacedBetEndsTheGameAndTheSportsbookShowsAgain() {
        val (activity, game, summary) = summaryOfC102()
        summary.requireView().findViewById<EditText>(R.id.couponSummary_stake).setText("1")
        summary.requireView().findViewById<TextView>(R.id.couponSummary_placeBet).performClick()
        // Runs only the pending fragment transactions instead of the whole looper, so the result
        // fragment can be found before the placed bet closes the flow.
        game.childFragmentManager.executePendingTransactions()
        val result = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as BetResultFragment
        // The message view is kept now because the fragment leaves the screen later, while the
        // view still holds its text.
        val message = result.requireView().findViewById<TextView>(R.id.betResult_message)

        // Placed, the bet result closes the flow: the game leaves the main screen through its host.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) == null }
        // The message holds the formatted stake, £1.00 for "1", and the bet id.
        assertEquals("Bet placed: £1.00, bet id bet-o-7102-o-7103-1.00", message.text.toString())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer))
        // The activity's game state is closed as well, not just the fragment removed.
        assertFalse(activity.yesNoViewModel.isOpen)
    }
}
