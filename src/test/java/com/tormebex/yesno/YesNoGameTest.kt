package com.tormebex.yesno

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.modules.yesno.domain.model.Answer
import base.app.yesno.ui.screens.BetResultFragment
import org.junit.Assert.assertFalse
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentManager
import base.app.yesno.ui.screens.CouponSummaryFragment
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.yesno.presentation.fragments.QuestionsFragment
import java.time.Duration
import org.junit.After
import org.robolectric.android.controller.ActivityController
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.app.yesno.factory.ViewModelFactory
import app.modules.yesno.presentation.view.GameListener
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.yesno.presentation.fragments.CouponsFragment
import com.tormebex.yesno.viewmodels.QuestionsViewModel
import launcher.ActionLauncherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import solmevio.UrlActionResolver
import standin.StandInServer

/** The Yes/No game as the app opens it: whNative://yesno through the action registry. */
@RunWith(RobolectricTestRunner::class)
class YesNoGameTest {

    private var screen: ActivityController<MainActivity>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper [millis] of its clock on: the cards' animations run by its frames. */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idleFor(50)
            Thread.sleep(20)
        }
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    /** The main screen with the game opened as the app opens it: whNative://yesno through the action registry. */
    private fun openGame(): Pair<MainActivity, GameListener> {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }
        val activity = controller.get()
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://yesno")!!)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        controller.newIntent(view)
        idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) as GameListener
    }

    /** The names on the game's coupons list, once loaded and laid out. */
    private fun couponNames(game: GameListener): List<String> {
        val coupons = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as CouponsFragment
        val list = coupons.requireView().findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.coupon_name).text.toString() }
    }

    /** A tap on the listed coupon [name] asks to play it; playing opens its questions, shown once its [cards] are. */
    private fun play(game: GameListener, name: String, cards: Int): QuestionsFragment {
        val list = (game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as CouponsFragment)
            .requireView().findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)
        list.getChildAt(couponNames(game).indexOf(name)).performClick()
        idle()
        val ask = game.childFragmentManager.findFragmentByTag("yesNoPlayCoupon") as DialogFragment
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val questions = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as QuestionsFragment
        val stack = questions.requireView().findViewById<RecyclerView>(R.id.questions_cardContainer)
        val selector = questions.requireView().findViewById<View>(R.id.questions_answerSelector)
        idleUntil { stack.childCount == cards && selector.visibility == View.VISIBLE }
        return questions
    }

    /** Each answer from the selector throws the top card out and is taken by the questions' view model: its answers. */
    private fun answer(questions: QuestionsFragment, answers: List<Int>): List<Answer> {
        val selector = questions.requireView().findViewById<View>(R.id.questions_answerSelector)
        val taken = ViewModelProvider(questions, ViewModelFactory())[QuestionsViewModel::class.java].answers
        answers.forEachIndexed { i, answer ->
            idleFor(2_000)
            selector.findViewById<View>(answer).performClick()
            idleUntil { taken.size == i + 1 }
        }
        return taken
    }

    private fun shown(game: GameListener) = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container)

    @Test
    fun whNativeYesnoOpensTheGameWhosePickedCouponIsAnsweredCardByCardUpToItsSummary() {
        val (activity, game) = openGame()
        // (the one-question coupon listed last is gone once another test has played it)
        val listed = couponNames(game)
        assertEquals(listOf("Arsenal vs Chelsea", "Leeds v Everton"), listed.take(2))

        // A picked coupon's questions come as a stack of cards on the game's parent screen, answered
        // card by card; the last answer leads to the summary.
        val questions = play(game, "Arsenal vs Chelsea", 3)
        assertEquals("Arsenal vs Chelsea", questions.requireView().findViewById<TextView>(R.id.questions_event).text.toString())
        val cards = questions.requireView().findViewById<RecyclerView>(R.id.questions_cardContainer)
        assertEquals("Will both teams score?", cards.getChildAt(0).findViewById<TextView>(R.id.question_text).text.toString())
        val answers = answer(questions, listOf(R.id.selector_answerNo, R.id.selector_answerYes, R.id.selector_answerYes))
        assertEquals(listOf("o-7002", "o-7003", "o-7005"), answers.map { it.selection.outcomeId })
        idleUntil { shown(game) is CouponSummaryFragment }
        assertTrue(shown(game) is CouponSummaryFragment)

        // Back on the coupons list, the played coupon has left it.
        game.childFragmentManager.popBackStackImmediate("backStack_questions", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val listAgain = (shown(game) as CouponsFragment).requireView().findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)
        idleUntil { listAgain.adapter?.itemCount == listed.size - 1 }
        assertEquals(listed.size - 1, listAgain.adapter!!.itemCount)

        // Home closes the game through its flow (the coupons list closes without asking).
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) == null }
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer))
        assertFalse(activity.yesNoViewModel.isOpen)
    }

    @Test
    fun aOneQuestionCouponIsAnsweredAndAfterAStakeTheServerRefusesBackGoesWithinTheGameToAnotherStake() {
        val (activity, game) = openGame()
        assertEquals(listOf("o-7201"), answer(play(game, "Hull v Stoke", 1), listOf(R.id.selector_answerYes)).map { it.selection.outcomeId })
        idleUntil { shown(game) is CouponSummaryFragment }

        // A stake the game's rule takes (0.10) under the betting server's least (0.50) is refused: another is asked for.
        fun placeStake(stake: String): TextView {
            val summary = (shown(game) as CouponSummaryFragment).requireView()
            summary.findViewById<EditText>(R.id.couponSummary_stake).setText(stake)
            summary.findViewById<View>(R.id.couponSummary_placeBet).performClick()
            game.childFragmentManager.executePendingTransactions()
            return (shown(game) as BetResultFragment).requireView().findViewById(R.id.betResult_message)
        }
        val refused = placeStake("0.20")
        idleUntil { refused.text.toString() == "Your stake was not taken: try another stake" }
        assertEquals("Your stake was not taken: try another stake", refused.text.toString())

        // Back goes to the game's flow: the bet result asks first, then returns to the summary.
        activity.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val placed = placeStake("1")
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) == null }
        assertEquals("Bet placed: £1.00, bet id bet-o-7201-1.00", placed.text.toString())
        assertFalse(activity.yesNoViewModel.isOpen)
    }
}
