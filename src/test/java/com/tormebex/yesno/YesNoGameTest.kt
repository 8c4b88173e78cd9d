package com.tormebex.yesno

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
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
import event.Event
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

    @Test
    fun whNativeYesnoOpensTheGameWhosePickedCouponIsAnsweredCardByCardUpToItsSummary() {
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

        val game = activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) as GameListener
        val coupons = game.childFragmentManager.fragments.single() as CouponsFragment
        val list = coupons.requireView().findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Arsenal vs Chelsea", "Leeds v Everton"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.coupon_name).text.toString() })

        // A tap on a coupon asks to play it; playing opens its questions on the game's parent screen.
        list.getChildAt(0).performClick()
        idle()
        val ask = game.childFragmentManager.findFragmentByTag("yesNoPlayCoupon") as DialogFragment
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val questions = game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as QuestionsFragment
        assertEquals("Arsenal vs Chelsea", questions.requireView().findViewById<TextView>(R.id.questions_event).text.toString())

        // The coupon's questions come as a stack of cards; each answer from the selector throws the
        // top card out and is taken by the questions' view model, the last one leads to the summary.
        val cards = questions.requireView().findViewById<RecyclerView>(R.id.questions_cardContainer)
        val selector = questions.requireView().findViewById<View>(R.id.questions_answerSelector)
        idleUntil { cards.childCount == 3 && selector.visibility == View.VISIBLE }
        assertEquals("Will both teams score?", cards.getChildAt(0).findViewById<TextView>(R.id.question_text).text.toString())
        val answers = ViewModelProvider(questions, ViewModelFactory())[QuestionsViewModel::class.java].answers
        listOf(R.id.selector_answerNo, R.id.selector_answerYes, R.id.selector_answerYes).forEachIndexed { i, answer ->
            idleFor(2_000)
            selector.findViewById<View>(answer).performClick()
            idleUntil { answers.size == i + 1 }
        }
        assertEquals(listOf("o-7002", "o-7003", "o-7005"), answers.map { it.selection.outcomeId })
        idleUntil { game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) is CouponSummaryFragment }
        assertTrue(game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) is CouponSummaryFragment)

        // Back on the coupons list, the played coupon has left it.
        game.childFragmentManager.popBackStackImmediate("backStack_questions", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val listAgain = (game.childFragmentManager.findFragmentById(R.id.yesNoParent_container) as CouponsFragment)
            .requireView().findViewById<RecyclerView>(R.id.couponsFragment_recyclerView)
        idleUntil { listAgain.adapter?.itemCount == 1 }
        assertEquals(1, listAgain.adapter!!.itemCount)

        // Closing the game takes its screens off the main screen.
        activity.yesNoViewModel.closeEvents().value = Event(Unit)
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) == null }
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer))
    }
}
