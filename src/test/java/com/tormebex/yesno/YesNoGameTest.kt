package com.tormebex.yesno

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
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
import com.tormebex.yesno.presentation.model.QuestionAnswer
import com.tormebex.yesno.viewmodels.QuestionsViewModel
import event.Event
import kotlinx.coroutines.runBlocking
import launcher.ActionLauncherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun whNativeYesnoOpensTheGameWhichListsTheCouponsAndPlacesTheStake() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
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

        // A tap on a coupon asks to play it; playing hands the coupon to the game's parent screen.
        var chosen: android.os.Bundle? = null
        game.childFragmentManager.setFragmentResultListener("yesNoCouponChosen", activity) { _, result -> chosen = result }
        list.getChildAt(1).performClick()
        idle()
        val ask = game.childFragmentManager.findFragmentByTag("yesNoPlayCoupon") as DialogFragment
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("c-102", chosen!!.getString("argCouponId"))

        // Its questions answered as the questions screen's view model takes them, the coupon is played.
        val questions = ViewModelProvider(activity, ViewModelFactory())[QuestionsViewModel::class.java]
        runBlocking { questions.fetchCoupon(chosen!!.getString("argCouponId")!!) }
        idle()
        questions.answerQuestion(QuestionAnswer.NO, true)
        questions.answerQuestion(QuestionAnswer.YES, true)

        // The played coupon leaves the list when the list is shown again.
        controller.pause().resume()
        idle()
        assertEquals(1, list.adapter!!.itemCount)

        // Closing the game takes its screens off the main screen.
        activity.yesNoViewModel.closeEvents().value = Event(Unit)
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer) == null }
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main_nativeContentContainer))
    }
}
